package app.maps.filler

import kotlinx.coroutines.launch

/** Refills the map in a new coroutine. **/
fun MapFiller.offerCamera() {
    // Returns at once; the refill runs later in this filler's scope.
    launch {
        refill()
    }
}

/**
 * The coroutine block form of [offerCamera] that the map controller launches itself, so that it
 * can keep the job. The completion is not kept.
 */
class OfferCameraContinuation(
    private val filler: MapFiller,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        filler.refill()
    }
}
