/*
 * Adds the product to favorites on the main dispatcher with the request tailForPage builds for the
 * clicked index, then posts a like toast.
 */
package productlist

import com.melrovio.il.R
import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.withContext

suspend fun ProductListViewModel.favoriteClickJob(index: Int, product: Product) {
    val tail = tailForPage(index)
    withContext(dispatchers.mainDispatcher) { favoritesInteractor.addFavorite(product, 0, tail) }
    toastMessage.value = R.string.didLike
}
