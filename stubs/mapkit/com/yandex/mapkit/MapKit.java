// Stand-in for Yandex MapKit (not served): the MapKit instance; creates in-memory user location layers; no rendering, no location service.
package com.yandex.mapkit;

import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.user_location.UserLocationLayer;

public final class MapKit {
    MapKit() {
    }

    public UserLocationLayer createUserLocationLayer(MapWindow mapWindow) {
        return new UserLocationLayer(mapWindow);
    }

    /** Starts the map services; the stand-in has none to start. */
    public void onStart() {
    }

    /** Stops the map services; the stand-in has none to stop. */
    public void onStop() {
    }
}
