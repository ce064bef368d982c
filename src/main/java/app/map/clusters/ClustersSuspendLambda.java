package app.map.clusters;

import com.google.android.gms.maps.model.LatLng;
import com.melrovio.il.data.Coordinates;
import com.melrovio.il.screens.pickupPoints.PickUpPoint;

import model.ClusterData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.melrovio.il.widget.maps.domain.ClusterAlgorithm$clusters$2", f = "ClusterAlgorithm.kt", l = {}, m = "invokeSuspend")
public final class ClustersSuspendLambda extends SuspendLambda implements Function2 {
    public final List<PickUpPoint> points;
    public final float zoom;
    public final PickUpClusterItems owner;

    public ClustersSuspendLambda(List<PickUpPoint> points, float zoom, PickUpClusterItems owner, Continuation<? super ClustersSuspendLambda> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.points = points;
        this.zoom = zoom;
        this.owner = owner;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClustersSuspendLambda(this.points, this.zoom, this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call works on a fresh instance with the same points, zoom and owner, so this one
        // can be invoked repeatedly.
        return new ClustersSuspendLambda(this.points, this.zoom, this.owner, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        u0.a_2.o(result);
        Iterable pointsIterable = this.points;
        // Capacity is the list's size when it is a collection, otherwise 10.
        int itemCount = CollectionsKt.collectionSizeOrDefault(pointsIterable, 10);
        ArrayList items = new ArrayList<>(itemCount);
        for (PickUpPoint point : (Iterable<PickUpPoint>) pointsIterable) {
            items.add(new PickUpClusterItems.PickUpClusterItem(point));
        }
        new ReentrantReadWriteLock();
        Collection quadItems = new LinkedHashSet<>();
        x4.a_2 quadTree = new x4.a_2<>();
        for (t4.b_2 item : (ArrayList<t4.b_2>) items) {
            u4.b_2 quadItem = new u4.b_2<>(item, null);
            synchronized (quadTree) {
                // Only items the set accepts as new go into the tree, so an equal item is never
                // inserted twice.
                if (quadItems.add(quadItem)) {
                    w4.a_2 itemPoint = quadItem.b;
                    // Only items inside the tree's bounds are inserted
                    if (quadTree.a.a(itemPoint.a, itemPoint.b)) {
                        quadTree.a(itemPoint.a, itemPoint.b, quadItem);
                    }
                }
            }
        }
        // Search span in world units for the current zoom level
        double span = 100 / Math.pow(2.0, (int) zoom) / 256.0;
        HashSet visited = new HashSet<>();
        HashSet results = new HashSet<>();
        HashMap distances = new HashMap<>();
        HashMap itemToCluster = new HashMap<>();
        synchronized (quadTree) {
            for (u4.b_2 candidate : (Collection<u4.b_2>) quadItems) {
                if (visited.contains(candidate)) {
                    continue;
                }
                w4.a_2 candidatePoint = candidate.b;
                double halfSpan = span / 2.0;
                double x = candidatePoint.a;
                double y = candidatePoint.b;
                v4.a_2 searchBounds = new v4.a_2(x - halfSpan, x + halfSpan, y - halfSpan, y + halfSpan);
                ArrayList nearby = new ArrayList<>();
                quadTree.b(searchBounds, nearby);
                // A single hit in the box means there is no neighbour, so the item stands alone
                // with distance 0.
                if (nearby.size() == 1) {
                    results.add(candidate);
                    visited.add(candidate);
                    distances.put(candidate, 0.0);
                } else {
                    LatLng position = candidate.a.getPosition();
                    u4.c_2 cluster = new u4.c_2<>(position);
                    results.add(cluster);
                    for (u4.b_2 neighbor : (ArrayList<u4.b_2>) nearby) {
                        Double existingDistance = (Double) distances.get(neighbor);
                        w4.a_2 neighborPoint = neighbor.b;
                        w4.a_2 origin = candidate.b;
                        double dx = neighborPoint.a - origin.a;
                        double dy = neighborPoint.b - origin.b;
                        // Squared distance is enough to tell which origin is nearer and avoids a
                        // square root.
                        double distance = dy * dy + dx * dx;
                        // An item already placed stays in the nearer cluster
                        if (existingDistance != null) {
                            // On a tie the item moves. It stays put only when its recorded
                            // distance is strictly smaller.
                            if (existingDistance < distance) {
                                continue;
                            }
                            u4.c_2 previousCluster = (u4.c_2) itemToCluster.get(neighbor);
                            t4.b_2 neighborItem = neighbor.a;
                            previousCluster.b.remove(neighborItem);
                        }
                        distances.put(neighbor, distance);
                        t4.b_2 neighborItem = neighbor.a;
                        cluster.b.add(neighborItem);
                        itemToCluster.put(neighbor, cluster);
                    }
                    // Every item in the box is marked visited, including ones kept by a nearer
                    // cluster, so none of them starts its own cluster later.
                    visited.addAll(nearby);
                }
            }
        }
        // Reassignment can leave a cluster with no items. Dropping these also keeps the averages
        // below from dividing by zero.
        ArrayList nonEmpty = new ArrayList<>();
        for (Object cluster : results) {
            Collection clusterItems = ((t4.a_2) cluster).b();
            if (!clusterItems.isEmpty()) {
                nonEmpty.add(cluster);
            }
        }
        int clusterCount = CollectionsKt.collectionSizeOrDefault(nonEmpty, 10);
        ArrayList clusters = new ArrayList<>(clusterCount);
        for (t4.a_2 cluster : (ArrayList<t4.a_2>) nonEmpty) {
            Iterable clusterItems = cluster.b();
            int pointCount = CollectionsKt.collectionSizeOrDefault(clusterItems, 10);
            ArrayList<PickUpPoint> clusterPoints = new ArrayList<>(pointCount);
            for (PickUpClusterItems.PickUpClusterItem item : (Iterable<PickUpClusterItems.PickUpClusterItem>) clusterItems) {
                clusterPoints.add(item.point);
            }
            // The cluster is placed at the average position of its points
            double latitudeSum = 0.0;
            for (PickUpPoint point : clusterPoints) {
                latitudeSum += point.toCoordinates().latitude;
            }
            // Plain mean in degrees: latitudes 55.0 and 55.2 give 55.1.
            double latitude = latitudeSum / clusterPoints.size();
            double longitudeSum = 0.0;
            for (PickUpPoint point : clusterPoints) {
                longitudeSum += point.toCoordinates().longitude;
            }
            double longitude = longitudeSum / clusterPoints.size();
            Coordinates coordinates = new Coordinates(latitude, longitude);
            clusters.add(new ClusterData(coordinates, clusterPoints));
        }
        return clusters;
    }
}
