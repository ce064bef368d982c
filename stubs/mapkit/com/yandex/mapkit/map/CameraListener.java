// Stand-in for Yandex MapKit (not served): listener of camera moves, notified by the in-memory Map.
package com.yandex.mapkit.map;

public interface CameraListener {
    void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean finished);
}
