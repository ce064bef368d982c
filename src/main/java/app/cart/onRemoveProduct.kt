/*
 * Asks the product use case to remove the product for the given merchant, passing a cart-origin
 * FavoriteRequest with the block id.
 */
package app.cart

import app.favorites.FavoriteRequest
import app.favorites.UrlType

suspend fun onRemoveProduct(viewModel: CartViewModel, productId: Int, merchantId: Int, blockId: Int) {
    viewModel.cartInteractor.productUseCase.removeProduct(
        productId,
        merchantId,
        event = FavoriteRequest(
            urlType = UrlType.CART,
            blockId = blockId
        )
    )
}
