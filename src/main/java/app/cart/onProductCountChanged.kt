/*
 * Sends a product count change and its maxQuantity to the product use case, tagged with a
 * cart-origin FavoriteRequest that carries the block id.
 */
package app.cart

import app.favorites.FavoriteRequest
import app.favorites.UrlType

suspend fun onProductCountChanged(
    viewModel: CartViewModel,
    productId: Int,
    count: Int,
    maxQuantity: Int,
    blockId: Int
) {
    viewModel.cartInteractor.productUseCase.changeProductCount(
        productId,
        count,
        maxQuantity,
        source = FavoriteRequest(
            urlType = UrlType.CART,
            blockId = blockId
        )
    )
}
