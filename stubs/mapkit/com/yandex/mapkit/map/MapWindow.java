// Stand-in for Yandex MapKit (not served): the window of a map view; keeps the focus point and converts screen pixels to points (Web Mercator); no rendering.
package com.yandex.mapkit.map;

import android.view.View;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;

public class MapWindow {
    /** Size used while the host view has not been laid out (width or height 0). */
    public static final int DEFAULT_WIDTH = 1080;
    public static final int DEFAULT_HEIGHT = 1920;
    private static final double TILE_SIZE = 256.0;

    private final View hostView;
    private final Map map;
    private ScreenPoint focusPoint;

    public MapWindow(View hostView) {
        this.hostView = hostView;
        this.map = new Map(this);
    }

    public Map getMap() {
        return map;
    }

    /** The focus point set by setFocusPoint, or null when none was set. */
    public ScreenPoint getFocusPoint() {
        return focusPoint;
    }

    public void setFocusPoint(ScreenPoint focusPoint) {
        this.focusPoint = focusPoint;
    }

    public int width() {
        int width = hostView == null ? 0 : hostView.getWidth();
        return width > 0 ? width : DEFAULT_WIDTH;
    }

    public int height() {
        int height = hostView == null ? 0 : hostView.getHeight();
        return height > 0 ? height : DEFAULT_HEIGHT;
    }

    /**
     * The geographic point under a pixel of the view: the camera target is at the view centre, the
     * world is 256 * 2^zoom pixels wide; azimuth and tilt are ignored. Latitude is clamped to the
     * Mercator range, longitude to -180..180.
     */
    public Point screenToWorld(ScreenPoint screenPoint) {
        if (screenPoint == null) {
            return null;
        }
        CameraPosition camera = map.getCameraPosition();
        double worldSize = TILE_SIZE * Math.pow(2.0, camera.getZoom());
        Point target = camera.getTarget();
        double centerX = (target.getLongitude() + 180.0) / 360.0 * worldSize;
        double sin = Math.sin(Math.toRadians(target.getLatitude()));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double centerY = (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;
        double x = centerX + (screenPoint.getX() - width() / 2.0);
        double y = centerY + (screenPoint.getY() - height() / 2.0);
        double longitude = Math.max(-180.0, Math.min(180.0, x / worldSize * 360.0 - 180.0));
        double unitY = Math.max(0.0, Math.min(1.0, y / worldSize));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * unitY))));
        return new Point(latitude, longitude);
    }
}
