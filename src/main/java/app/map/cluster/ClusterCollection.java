/*
 * Exposes the items that one map cluster groups together.
 */
package app.map.cluster;

import java.util.Collection;

public interface ClusterCollection<T extends ClusterItem> {
    Collection<T> getItems();
}
