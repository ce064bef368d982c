/*
 * Wraps one ClusterItem as a cluster that holds only that item and carries the item's position
 * projected onto a unit square, so it can be stored in a PointQuadTree.
 */
package clustering;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.projection.Point;
import app.map.cluster.ClusterCollection;
import app.map.cluster.ClusterItem;
import com.google.maps.android.quadtree.PointQuadTree;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class SingleItemCluster<T extends ClusterItem> implements PointQuadTree.Item, ClusterCollection<T> {
    public final Point projectedPoint;
    public final T item;
    public Set<T> items;

    public SingleItemCluster(ClusterItem clusterItem, ClusterConfig clusterConfig) {
        this.item = (T) clusterItem;
        LatLng position = clusterItem.getPosition();
        // Spherical Mercator projection onto a world of size 1.
        double d2 = position.longitude / 360.0d;
        double dSin = Math.sin(Math.toRadians(position.latitude));
        double dLog = Math.log((1.0d + dSin) / (1.0d - dSin));
        // -6.283... is -2π. With the 0.5 offsets below, latitude 0 and longitude 0 map to (0.5,
        // 0.5), longitude 180 maps to x 1.0, and northern latitudes give y below 0.5.
        double d4 = (dLog * 0.5d) / (-6.283185307179586d);
        this.projectedPoint = new Point((d2 + 0.5d) * 1.0d, (d4 + 0.5d) * 1.0d);
        this.items = Collections.singleton((T) clusterItem);
    }

    @Override
    public final Collection<T> getItems() {
        return this.items;
    }

    @Override
    public final Point getPoint() {
        return this.projectedPoint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SingleItemCluster)) {
            return false;
        }
        // Equality and the hash depend only on the wrapped item, never on the projected point.
        return ((SingleItemCluster) obj).item.equals(this.item);
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }
}
