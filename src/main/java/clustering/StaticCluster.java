/*
 * Groups items around a fixed center point. Callers add items to the public set, which keeps them
 * in insertion order without duplicates.
 */
package clustering;

import com.google.android.gms.maps.model.LatLng;

import app.map.cluster.ClusterCollection;
import app.map.cluster.ClusterItem;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class StaticCluster<T extends ClusterItem> implements ClusterCollection<T> {
    public final LatLng center;
    public final LinkedHashSet<T> items = new LinkedHashSet<>();

    public StaticCluster(LatLng latLng) {
        this.center = latLng;
    }

    @Override
    public final Collection<T> getItems() {
        return this.items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StaticCluster)) {
            return false;
        }
        StaticCluster clusterQ = (StaticCluster) obj;
        // Set equality ignores order, so two clusters match when they share the center and hold
        // the same items. Adding items changes the hash, so a cluster should not be changed once
        // it is stored in a hash-based collection.
        return clusterQ.center.equals(this.center) && clusterQ.items.equals(this.items);
    }

    @Override
    public final int hashCode() {
        return this.center.hashCode() + this.items.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StaticCluster{mCenter=");
        sb.append(this.center);
        sb.append(", mItems.size=");
        sb.append(this.items.size());
        sb.append('}');
        return sb.toString();
    }
}
