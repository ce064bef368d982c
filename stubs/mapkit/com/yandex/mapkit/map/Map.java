// Stand-in for Yandex MapKit (not served): keeps the camera position, map objects and listeners in memory; moves finish at once; no rendering.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final MapWindow mapWindow;
    private final MapObjectCollection mapObjects = new MapObjectCollection(null);
    private final List<CameraListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<InputListener> inputListeners = new CopyOnWriteArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0.0, 0.0), 0.0f, 0.0f, 0.0f);
    private boolean rotateGesturesEnabled = true;

    Map(MapWindow mapWindow) {
        this.mapWindow = mapWindow;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Jumps to the position and notifies the camera listeners with APPLICATION, finished. */
    public void move(CameraPosition position) {
        move(position, null, null);
    }

    /**
     * Stores the position at once (the animation is not played), notifies the camera listeners with
     * APPLICATION, finished, then calls the callback with true.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback cameraCallback) {
        simulateCameraMove(position, CameraUpdateReason.APPLICATION, true);
        if (cameraCallback != null) {
            cameraCallback.onMoveFinished(true);
        }
    }

    /** The geographic corners of the map view for the current camera (Web Mercator, 256-pixel tiles, azimuth and tilt ignored). */
    public VisibleRegion getVisibleRegion() {
        float width = mapWindow.width();
        float height = mapWindow.height();
        return new VisibleRegion(
                mapWindow.screenToWorld(new ScreenPoint(0.0f, 0.0f)),
                mapWindow.screenToWorld(new ScreenPoint(width, 0.0f)),
                mapWindow.screenToWorld(new ScreenPoint(0.0f, height)),
                mapWindow.screenToWorld(new ScreenPoint(width, height)));
    }

    public void addCameraListener(CameraListener cameraListener) {
        if (cameraListener != null && !cameraListeners.contains(cameraListener)) {
            cameraListeners.add(cameraListener);
        }
    }

    public void addInputListener(InputListener inputListener) {
        if (inputListener != null && !inputListeners.contains(inputListener)) {
            inputListeners.add(inputListener);
        }
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    /**
     * Test hook (also used by move): stores the position and notifies every camera listener with the
     * given reason and finished flag, e.g. GESTURES with false and then true for a user's drag.
     */
    public void simulateCameraMove(CameraPosition position, CameraUpdateReason reason, boolean finished) {
        if (position == null) {
            throw new IllegalArgumentException("position is null");
        }
        this.cameraPosition = position;
        for (CameraListener listener : cameraListeners) {
            listener.onCameraPositionChanged(this, position, reason, finished);
        }
    }

    /** Test hook: a tap on the map (not on an object) at the given point; notifies the input listeners. */
    public void simulateTap(Point point) {
        for (InputListener listener : inputListeners) {
            listener.onMapTap(this, point);
        }
    }

    /** Test hook: a long tap on the map at the given point; notifies the input listeners. */
    public void simulateLongTap(Point point) {
        for (InputListener listener : inputListeners) {
            listener.onMapLongTap(this, point);
        }
    }
}
