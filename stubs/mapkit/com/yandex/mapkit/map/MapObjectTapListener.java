// Stand-in for Yandex MapKit (not served): listener of taps on a map object; a test triggers it through MapObject.tap.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
