/*
 * Fetches the product on the IO dispatcher, then navigates through the tabs router on the caller's
 * context. It opens a FragmentScreen built from the product and a cart-origin FavoriteRequest. If
 * the fetch returns null or has no product, nothing happens.
 */
package app.cart

import app.favorites.FavoriteRequest
import app.favorites.UrlType
import app.delivery.ProductFragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.withContext

suspend fun onProductSelected(
    viewModel: CartViewModel,
    productId: Int,
    blockId: Int
) {
    withContext(viewModel.dispatchersProvider.io()) {
        viewModel.cartInteractor.productUseCase.fetchProduct(productId)
    }?.product?.let {
        viewModel.tabsRouter.navigateTo(
            FragmentScreen(
                null,
                true,
                ProductFragmentFactory(
                    it,
                    FavoriteRequest(
                        urlType = UrlType.CART,
                        blockId = blockId
                    ),
                    0
                )
            )
        )
    }
}
