/*
 * Gathers the cart, product and payment-card use cases behind one object. Adding a product passes
 * straight through to the product use case, while removing a payment card also asks the cart to
 * refresh.
 */
package app.cart.domain

import app.favorites.FavoriteRequest
import app.prefs.AppPreferences
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

class CartInteractor(
    val appPreferences: AppPreferences,
    @JvmField val productUseCase: ProductUseCase,
    @JvmField val cartUseCase: CartUseCase,
    @JvmField val paymentCardUseCase: PaymentCardUseCase
) {

    suspend fun addProduct(product: Product, size: Size, favoriteRequest: FavoriteRequest) {
        productUseCase.addProductToCart(product, size, favoriteRequest)
    }

    suspend fun removeCard(cardId: String) {
        paymentCardUseCase.removeCard(cardId)
        // Runs only once removeCard has returned, so if the removal throws, no refresh is
        // requested.
        cartUseCase.requestRefresh()
    }
}
