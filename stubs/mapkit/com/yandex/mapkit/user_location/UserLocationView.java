// Stand-in for Yandex MapKit (not served): the user location pin and arrow, kept as in-memory placemarks.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.PlacemarkMapObject;

public class UserLocationView {
    private final PlacemarkMapObject pin;
    private final PlacemarkMapObject arrow;

    UserLocationView(Point location) {
        this.pin = new PlacemarkMapObject(null, location);
        this.arrow = new PlacemarkMapObject(null, location);
    }

    public PlacemarkMapObject getPin() {
        return pin;
    }

    public PlacemarkMapObject getArrow() {
        return arrow;
    }
}
