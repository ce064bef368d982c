/*
 * Turns a list of pickup points into map clusters for one zoom level, as the body of a coroutine.
 * Each point is wrapped in a PickUpClusterItem so the distance-based clustering algorithm can
 * group them. Each non-empty cluster then becomes a ClusterData holding its points and their mean
 * coordinates. The body has no suspension point, so invokeSuspend returns the finished list
 * directly, and create and invoke only copy the three captured values into a fresh instance.
 */
package app.map.clusters;

import com.google.android.gms.maps.model.LatLng;
import com.melrovio.il.data.Coordinates;
import com.melrovio.il.screens.pickupPoints.PickUpPoint;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import app.maps.cluster.ClusterData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.melrovio.il.widget.maps.domain.ClusterAlgorithm$clusters$2", f = "ClusterAlgorithm.kt", l = {}, m = "invokeSuspend")
public final class ClustersSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured inputs, passed unchanged to every new instance made by create or invoke.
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
        // The scope argument is not used; a fresh instance runs at once with Unit as its resumed
        // result.
        return new ClustersSuspendLambda(this.points, this.zoom, this.owner, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, before any clustering work
        // starts.
        ResultKt.throwOnFailure(result);
        Iterable pointsIterable = this.points;
        // Capacity is the list size, or 10 when the input is an Iterable that is not a Collection.
        int itemCount = CollectionsKt.collectionSizeOrDefault(pointsIterable, 10);
        ArrayList items = new ArrayList<>(itemCount);
        for (PickUpPoint point : (Iterable<PickUpPoint>) pointsIterable) {
            items.add(new PickUpClusterItems.PickUpClusterItem(point));
        }
        // Items are clustered by the library's distance-based algorithm: with the default distance 100,
        // distance, each unclustered item takes every other item within span 100 / 2^zoom / 256.
        NonHierarchicalDistanceBasedAlgorithm<PickUpClusterItems.PickUpClusterItem> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
        algorithm.addItems(items);
        Collection results = algorithm.getClusters(zoom);
        ArrayList nonEmpty = new ArrayList<>();
        for (Object cluster : results) {
            Collection clusterItems = ((Cluster) cluster).getItems();
            // Empty clusters are dropped here so the averages below always divide by at least one
            // point; with zero points each average would be 0.0 / 0, which is NaN.
            if (!clusterItems.isEmpty()) {
                nonEmpty.add(cluster);
            }
        }
        int clusterCount = CollectionsKt.collectionSizeOrDefault(nonEmpty, 10);
        ArrayList clusters = new ArrayList<>(clusterCount);
        for (Cluster cluster : (ArrayList<Cluster>) nonEmpty) {
            Iterable clusterItems = cluster.getItems();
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
            // Example: two points at latitudes 55.0 and 56.0 give 111.0 / 2 = 55.5.
            double latitude = latitudeSum / clusterPoints.size();
            double longitudeSum = 0.0;
            for (PickUpPoint point : clusterPoints) {
                longitudeSum += point.toCoordinates().longitude;
            }
            double longitude = longitudeSum / clusterPoints.size();
            Coordinates coordinates = new Coordinates(latitude, longitude);
            // Each ClusterData keeps its own list of points, in the order the cluster returned its
            // items.
            clusters.add(new ClusterData(coordinates, clusterPoints));
        }
        return clusters;
    }
}
