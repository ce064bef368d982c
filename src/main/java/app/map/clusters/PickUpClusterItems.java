/*
 * Adapts a PickUpPoint to the clustering library's ClusterItem, so points can be clustered and the
 * original point can be read back from each item.
 */
package app.map.clusters;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.melrovio.il.screens.pickupPoints.PickUpPoint;

public final class PickUpClusterItems {

    public static final class PickUpClusterItem implements ClusterItem {

        public final PickUpPoint point;

        public PickUpClusterItem(PickUpPoint point) {
            this.point = point;
        }

        @Override
        public LatLng getPosition() {
            // Built anew on every call from the point's coordinates; no title or snippet is given,
            // both return null.
            return new LatLng(point.toCoordinates().latitude, point.toCoordinates().longitude);
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }
    }

}
