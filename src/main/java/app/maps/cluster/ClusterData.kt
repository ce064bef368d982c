package app.maps.cluster

import com.melrovio.il.data.Coordinates
import com.melrovio.il.screens.pickupPoints.PickUpPoint

/**
 * A cluster of pick-up points placed at center (the mean of its points).
 */
data class ClusterData(
    @JvmField val center: Coordinates,
    @JvmField val points: List<PickUpPoint>
) {
    /** The points under the name the map controller reads them by. */
    @JvmField
    val items: List<PickUpPoint> = points
}
