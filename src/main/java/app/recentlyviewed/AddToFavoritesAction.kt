package app.recentlyviewed

import com.melrovio.il.screens.productlist.Product
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The heart tapped on a recently viewed product, as a coroutine block to launch: the product
 * becomes a favourite with the "last seen" tail of its position (see
 * RecentlyViewedViewModel.addToFavorites, which also confirms it).
 */
class AddToFavoritesAction(
    private val viewModel: RecentlyViewedViewModel,
    private val product: Product,
    private val position: Int,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? {
        viewModel.addToFavorites(product, position)
        return Unit
    }
}
