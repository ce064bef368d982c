// Stand-in for Yandex MapKit (not served): base of map objects; keeps visibility, z-index, user data and tap listeners in memory; no rendering.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MapObject {
    private final MapObjectCollection parent;
    private final List<MapObjectTapListener> tapListeners = new CopyOnWriteArrayList<>();
    private boolean visible = true;
    private float zIndex;
    private Object userData;

    protected MapObject(MapObjectCollection parent) {
        this.parent = parent;
    }

    /** The collection holding this object, or null for a root collection or a layer's own object. */
    public MapObjectCollection getParent() {
        return parent;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The change is applied at once; the callback (if any) is then called at once, as if the animation had ended. */
    public void setVisible(boolean visible, Animation animation, Callback onFinished) {
        this.visible = visible;
        if (onFinished != null) {
            onFinished.onTaskFinished();
        }
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public void addTapListener(MapObjectTapListener tapListener) {
        if (tapListener != null && !tapListeners.contains(tapListener)) {
            tapListeners.add(tapListener);
        }
    }

    /**
     * Test hook: a tap on this object at the given point. Listeners are asked in the order they were
     * added until one returns true; then the collections holding this object are asked the same way.
     * Returns whether any listener handled the tap.
     */
    public boolean tap(Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(this, point)) {
                return true;
            }
        }
        for (MapObjectCollection collection = parent; collection != null; collection = collection.getParent()) {
            if (collection.dispatchTap(this, point)) {
                return true;
            }
        }
        return false;
    }

    final boolean dispatchTap(MapObject target, Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(target, point)) {
                return true;
            }
        }
        return false;
    }
}
