package app.favorites

import com.melrovio.il.screens.productlist.Product

class AddToFavoritesAction(
    private val viewModel: FavoritesViewModel,
    private val product: Product,
    private val index: Int
) {

    /**
     * The request comes from toCartItem, so its source is FAVORITES.
     */
    suspend operator fun invoke() {
        val tail = viewModel.toCartItem(product)
        viewModel.favoritesInteractor.addFavorite(product, index, tail)
    }

}
