package app.maps.filler

import map.markers.MapItem
import kotlinx.coroutines.launch

fun MapFiller.offerElements(elementList: List<MapItem>) {
    // Returns at once; the queue is rebuilt and drained later.
    launch {
        rebuildQueue(elementList)
    }
}

/**
 * The coroutine block form of [offerElements] that the map controller launches itself, so that it
 * can keep the job: rebuilds the queue for the elements and drains it. The completion is not kept.
 */
class OfferElementsContinuation(
    private val filler: MapFiller,
    private val elementList: List<MapItem>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        filler.rebuildQueue(elementList)
    }
}
