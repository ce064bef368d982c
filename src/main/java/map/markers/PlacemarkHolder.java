/*
 * Gives access to the map placemark that a marker owns.
 */
package map.markers;

import com.yandex.mapkit.map.PlacemarkMapObject;

public interface PlacemarkHolder {
    PlacemarkMapObject getPlacemark();
}
