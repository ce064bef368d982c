// Stand-in for Yandex MapKit (not served): a collection of map objects kept in memory; no rendering.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<>();

    public MapObjectCollection(MapObjectCollection parent) {
        super(parent);
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(this, point);
        placemark.setIcon(image);
        children.add(placemark);
        return placemark;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(this, point);
        placemark.setIcon(image, style);
        children.add(placemark);
        return placemark;
    }

    /** The objects added to this collection, in order of addition (read-only view, for tests). */
    public List<MapObject> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /** The placemarks added to this collection, in order of addition (a copy, for tests). */
    public List<PlacemarkMapObject> getPlacemarks() {
        List<PlacemarkMapObject> placemarks = new ArrayList<>();
        for (MapObject child : children) {
            if (child instanceof PlacemarkMapObject) {
                placemarks.add((PlacemarkMapObject) child);
            }
        }
        return placemarks;
    }
}
