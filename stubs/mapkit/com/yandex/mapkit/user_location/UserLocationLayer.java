// Stand-in for Yandex MapKit (not served): a user location layer with no location service; a test gives the location through setUserLocation.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.layers.ObjectEvent;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.MapWindow;

public class UserLocationLayer {
    private final MapWindow mapWindow;
    private UserLocationObjectListener objectListener;
    private boolean visible;
    private boolean autoZoomEnabled;
    private Point location;
    private UserLocationView view;

    public UserLocationLayer(MapWindow mapWindow) {
        this.mapWindow = mapWindow;
    }

    public void setObjectListener(UserLocationObjectListener objectListener) {
        this.objectListener = objectListener;
    }

    public void setAutoZoomEnabled(boolean enabled) {
        this.autoZoomEnabled = enabled;
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    /** Showing the layer with a known location adds the user location objects (onObjectAdded). */
    public void setVisible(boolean visible) {
        this.visible = visible;
        publish(false);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The camera position that shows the user location (its target, with the map's current zoom,
     * azimuth and tilt), or null while no location is known.
     */
    public CameraPosition cameraPosition() {
        if (location == null) {
            return null;
        }
        CameraPosition current = mapWindow.getMap().getCameraPosition();
        return new CameraPosition(location, current.getZoom(), current.getAzimuth(), current.getTilt());
    }

    /**
     * Test hook: the device reports this location. While the layer is visible, the first location
     * adds the user location objects (onObjectAdded) and later ones update them (onObjectUpdated).
     */
    public void setUserLocation(Point location) {
        this.location = location;
        if (view != null) {
            view.getPin().setGeometry(location);
            view.getArrow().setGeometry(location);
        }
        publish(true);
    }

    private void publish(boolean locationChanged) {
        if (!visible || location == null) {
            return;
        }
        if (view == null) {
            view = new UserLocationView(location);
            if (objectListener != null) {
                objectListener.onObjectAdded(view);
            }
        } else if (locationChanged && objectListener != null) {
            objectListener.onObjectUpdated(view, new ObjectEvent());
        }
    }
}
