/*
 * Flips the favorite state of the loaded product, or returns at once when there is no product. It
 * checks the current status, then adds or removes the product on the IO dispatcher, and then posts
 * a liked or disliked message.
 */
package app.productdetail

import app.favorites.FavoriteSource
import com.melrovio.il.R
import kotlinx.coroutines.withContext

suspend fun ProductDetailViewModel.toggleFavoriteSuspend() {
    val product = product ?: return
    // The status is read once, before switching threads, and the same flag picks both the
    // operation and the message.
    val add = !interactor.isFavorite(productId)
    withContext(dispatchers.io) {
        if (add) {
            interactor.favoritesInteractor.addFavorite(
                product = product,
                position = 0,
                tail = favoriteId.copy(source = FavoriteSource.PRODUCT_CARD)
            )
        } else {
            interactor.favoritesInteractor.removeFavorite(product = product)
        }
    }
    messageId.postValue(if (add) R.string.didLike else R.string.didDislike)
}
