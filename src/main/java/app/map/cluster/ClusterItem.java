/*
 * Lets an object sit in a map cluster by giving its latitude and longitude.
 */
package app.map.cluster;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
