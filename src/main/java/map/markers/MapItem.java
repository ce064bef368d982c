/*
 * Map items of two kinds: a cluster or a single pick-up point. Each kind reports a Point to place
 * on the map. equals and hashCode delegate to the wrapped value, so two items are equal when they
 * wrap equal clusters or equal points, which suits sets, maps and list diffing.
 */
package map.markers;

import com.melrovio.il.screens.pickupPoints.PickUpPoint;
import com.yandex.mapkit.geometry.Point;

import app.maps.cluster.ClusterData;

import kotlin.jvm.internal.Intrinsics;

public abstract class MapItem {
    public abstract Point getPoint();

    public static final class ClusterItem extends MapItem {
        public final ClusterData cluster;

        public ClusterItem(ClusterData cluster) {
            this.cluster = cluster;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // An item is never equal to the other kind, even at the same position.
            return (other instanceof ClusterItem) && Intrinsics.areEqual(this.cluster, ((ClusterItem) other).cluster);
        }

        @Override // map.markers.MapItem
        public Point getPoint() {
            // A cluster is placed at its center, converted to a map Point.
            return this.cluster.center.toPoint();
        }

        public int hashCode() {
            return this.cluster.hashCode();
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Cluster(instance=");
            builder.append(this.cluster);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class PickUpPointItem extends MapItem {
        public final PickUpPoint pickUpPoint;

        public PickUpPointItem(PickUpPoint pickUpPoint) {
            // A null point fails here, with the message naming "instance".
            Intrinsics.checkNotNullParameter(pickUpPoint, "instance");
            this.pickUpPoint = pickUpPoint;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof PickUpPointItem) && Intrinsics.areEqual(this.pickUpPoint, ((PickUpPointItem) other).pickUpPoint);
        }

        @Override // map.markers.MapItem
        public Point getPoint() {
            // The coordinates are converted on every call, not stored.
            return this.pickUpPoint.toCoordinates().toPoint();
        }

        public int hashCode() {
            return this.pickUpPoint.hashCode();
        }

        public String toString() {
            // The text starts with "MapPoint" rather than the class name.
            StringBuilder builder = new StringBuilder("MapPoint(instance=");
            builder.append(this.pickUpPoint);
            builder.append(')');
            return builder.toString();
        }
    }
}
