package app.favorites

import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.withContext

class RemoveFromFavoritesAction(
    private val viewModel: FavoritesViewModel,
    private val position: Int,
    private val product: Product
) {

    suspend fun invoke() {
        // The interactor call runs on the main dispatcher.
        withContext(viewModel.dispatchersProvider.getMainDispatcher()) {
            RemoveFromFavoritesStep(viewModel, product)()
        }
        // Sent only after removeFavorite returns, so a failed removal emits no event; posted, since
        // the caller may run on a background dispatcher. The position
        // is passed through unchanged.
        viewModel.removedItems.postValue(position to product)
    }

    private class RemoveFromFavoritesStep(
        private val viewModel: FavoritesViewModel,
        private val product: Product
    ) {

        suspend operator fun invoke() {
            viewModel.favoritesInteractor.removeFavorite(product)
        }

    }

}
