/*
 * Emits a product id paired with the interactor's current favorite flag to the collector.
 */
package app.product

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<Int, Boolean>>.emitFavoriteUpdate(
    productId: Int,
    interactor: ProductDetailInteractor,
) {
    emit(productId to interactor.isFavorite(productId))
}
