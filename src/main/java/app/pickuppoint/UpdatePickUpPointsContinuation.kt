/*
 * Emits cached pick-up points first, then fetches fresh ones, and only when they differ from the
 * cache emits them, rebuilds the search index and saves them as the new cache.
 */
package app.pickuppoint

import kotlinx.coroutines.coroutineScope

internal suspend fun PickUpInteractor.updatePickUpPoints(): Unit = coroutineScope {
    val cachedPoints = pickUpRepository.getPickUpPointsCache()
    if (cachedPoints.isNotEmpty()) {
        if (searchUseCase.searchIndex == null) {
            searchUseCase.setup(cachedPoints)
        }
        selectionFlow.emit(cachedPoints)
    }
    val pickUpPoints = try {
        pickUpRepository.getPickUpPoints()
    } catch (t: Throwable) {
        null
    }
    // A failed fetch is tolerated only when a non-empty cache was already emitted.
    if (pickUpPoints == null && cachedPoints.isEmpty()) {
        throw PickUpInteractor.DeliveryException()
    }
    pickUpPoints?.takeIf { cachedPoints != it }?.also {
        selectionFlow.emit(it)
        searchUseCase.setup(it)
        pickUpRepository.savePickUpPointsCache(it)
    }
}
