package app.cart.data

import app.product.ProductDataSource
import app.storage.LocalStorage
import com.squareup.moshi.Types
import com.melrovio.il.screens.cart.model.ProductInOrder

class CartRepository(
    private val localStorage: LocalStorage,
    private val productDataSource: ProductDataSource,
) {
    /**
     * Any read or parse failure returns an empty cart instead of throwing.
     */
    suspend fun getCartProducts(): List<ProductInOrder> =
        try {
            localStorage.getCartProducts()
        } catch (e: Exception) {
            emptyList()
        }

    suspend fun saveCart(list: List<ProductInOrder>) {
        // Moshi needs the element class; the erased List class alone lacks it.
        val type = Types.newParameterizedType(List::class.java, ProductInOrder::class.java)
        val adapter = localStorage.moshi.adapter<List<ProductInOrder>>(type)
        val json = adapter.toJson(list)
        localStorage.writeFile("cart.txt", json)
    }
}
