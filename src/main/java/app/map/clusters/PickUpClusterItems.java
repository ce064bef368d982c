package app.map.clusters;

import com.google.android.gms.maps.model.LatLng;
import com.melrovio.il.screens.pickupPoints.PickUpPoint;

public final class PickUpClusterItems {

    public static final class PickUpClusterItem implements t4.b_2 {

        public final PickUpPoint point;

        public PickUpClusterItem(PickUpPoint point) {
            this.point = point;
        }

        @Override
        public LatLng getPosition() {
            // Builds a new LatLng from the point's coordinates on every call; nothing is cached.
            return new LatLng(point.toCoordinates().latitude, point.toCoordinates().longitude);
        }
    }

}
