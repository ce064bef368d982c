package app.cart.data

import app.product.ProductDataSource
import app.storage.LocalStorage
import com.squareup.moshi.Types
import com.melrovio.il.screens.cart.model.ProductInOrder
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.profile.UserData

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

    /** The current state of the cart's products [ids] from the basket endpoint, with the catalog query [params]. */
    suspend fun getProducts(ids: List<Int>, params: String): List<Product> =
        productDataSource.getBasketProducts(ids, params)

    /** The stored checkout user; an empty one is stored and returned when none can be read. */
    suspend fun getUserData(): UserData = localStorage.getAndPutUserData()

    suspend fun saveUserData(data: UserData) = localStorage.saveUserData(data)
}
