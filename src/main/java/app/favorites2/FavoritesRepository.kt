/*
 * Reads and writes the stored favourite products through local storage, and saves them as a JSON
 * list using the storage's Moshi instance.
 */
package app.favorites2

import app.product.ProductDataSource
import app.storage.LocalStorage
import com.squareup.moshi.Types
import com.melrovio.il.screens.productlist.Product

class FavoritesRepository(
    private val localStorage: LocalStorage,
    val productDataSource: ProductDataSource
) {
    suspend fun getFavorites(): List<Product> {
        return try {
            localStorage.getFavorites()
        } catch (ex: Throwable) {
            ex.printStackTrace()
            emptyList()
        }
    }

    /** The stored favourites; see [getFavorites]. */
    suspend fun loadFavorites(): List<Product> = getFavorites()

    suspend fun saveFavorites(products: List<Product>) {
        localStorage.writeFile(
            "favorites.txt",
            localStorage.moshi.adapter<List<Product>>(
                Types.newParameterizedType(List::class.java, Product::class.java)
            ).toJson(products)
        )
    }
}
