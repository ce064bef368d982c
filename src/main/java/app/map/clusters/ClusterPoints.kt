package app.map.clusters

import app.maps.cluster.ClusterData
import com.melrovio.il.screens.pickupPoints.PickUpPoint
import kotlinx.coroutines.coroutineScope

/**
 * Groups points into clusters for zoom with the library's distance-based algorithm
 * (ClustersSuspendLambda holds the work).
 */
@Suppress("UNCHECKED_CAST")
suspend fun clusterPoints(points: List<PickUpPoint>, zoom: Float, owner: PickUpClusterItems): List<ClusterData> =
    coroutineScope {
        ClustersSuspendLambda(points, zoom, owner, null).invoke(this, null) as List<ClusterData>
    }
