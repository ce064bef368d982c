/*
 * Builds the map items for the current zoom and passes them to a callback. Callers set
 * currentZoom, bounds and points, then call launchClusterRecalculation, which cancels the previous
 * job before starting a new one. At zoom 15 or more each point becomes its own item. Below that,
 * clustering runs on Dispatchers.Default and clusters with one point are unwrapped. The result is
 * filtered against bounds when bounds is set.
 */
package app.map.clusters

import com.melrovio.il.screens.pickupPoints.PickUpPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import map.markers.MapItem
import map.markers.MapItem.ClusterItem
import map.markers.MapItem.PickUpPointItem
import map.markers.VisibleRegion2

class MapClusterUtils(
    val repository: PickUpClusterItems,
    val scope: CoroutineScope,
    val listener: (List<MapItem>) -> Unit
) : CoroutineScope by scope {

    /**
     * This is a zoom threshold, not a distance: clustering runs only below zoom 15.
     */
    val clusterRadius = 15f
    var job: Job? = null
    @JvmField
    var currentZoom = -1f
    @JvmField
    var bounds: VisibleRegion2? = null
    @JvmField
    var points: List<PickUpPoint> = emptyList()

    fun launchClusterRecalculation() {
        job?.cancel()
        job = launch {
            // The initial -1 means no zoom is known yet, so the job ends without calling the
            // listener.
            if (currentZoom >= 0f) {
                recalculateClusters(currentZoom, points)
            }
        }
    }

    private suspend fun recalculateClusters(zoom: Float, it: List<PickUpPoint>) {
        val items = if (zoom >= clusterRadius) {
            it.map { PickUpPointItem(it) }
        } else {
            withContext(Dispatchers.Default) {
                clusterPoints(it, zoom, repository)
            }
                .mapNotNull {
                    if (it.points.size > 1) {
                        ClusterItem(it)
                    } else {
                        it.points.firstOrNull()?.let {
                            PickUpPointItem(it)
                        }
                    }
                }
        }

        // Keep only items inside the visible region widened by half its size on each side
        val visibleItems = bounds?.let {
            val minLat = it.topLeft.x
            val minLng = it.topLeft.y

            val maxLat = it.bottomLeft.x
            val maxLng = it.topRight.y

            // Each padding is half the difference of two corner coordinates, so maxLat 32.2 and
            // minLat 32.0 give 0.1.
            val latPadding = (maxLat - minLat) / 2
            val lngPadding = (maxLng - minLng) / 2

            items.filter {
                it.point.latitude < minLat - latPadding && it.point.latitude > maxLat + latPadding
                        && it.point.longitude < maxLng + lngPadding && it.point.longitude > minLng - lngPadding
            }
        } ?: items

        // When bounds is null, every item is sent unfiltered.
        listener(visibleItems.toList())
    }

    companion object {
        /** The static form RecalculateClusterContinuation resumes; no points means the current ones. */
        @JvmStatic
        suspend fun recalculateClusters(utils: MapClusterUtils, zoom: Float, points: List<PickUpPoint>?) =
            utils.recalculateClusters(zoom, points ?: utils.points)
    }
}
