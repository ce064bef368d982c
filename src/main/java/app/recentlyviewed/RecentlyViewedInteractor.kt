/*
 * Keeps a stored, deduplicated list of recently viewed products and publishes each saved list
 * through a replaying shared flow. Adding a product puts it first, and refresh fetches the stored
 * products again and keeps only sizes with stock. Failures when reading or saving storage are
 * swallowed.
 */
package app.recentlyviewed

import app.cart.RemoteConfigurationDataSource
import auth.AuthUseCase
import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class RecentlyViewedInteractor(
    private val dataSource: SaveRecentlyViewedUseCase,
    val mapper: ProductModelMapper,
    private val remoteConfig: RemoteConfigurationDataSource,
    authUseCase: AuthUseCase
) {
    /**
     * Replay 1 gives new subscribers the latest list, and dropping the oldest value means emit
     * never suspends.
     */
    val updates = MutableSharedFlow<List<Product>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    suspend fun addRecentlyViewed(product: Product) {
        val current = getRecentlyViewed().toMutableList()
        current.add(0, product)

        // distinctBy keeps the first match, so a product viewed again moves to the front, and the
        // cap of 100 drops the oldest entries.
        val uniqueProducts = current.distinctBy { it.id }.take(100)
        saveRecentlyViewed(uniqueProducts)
        updates.emit(uniqueProducts)
    }

    suspend fun getRecentlyViewed(): List<Product> {
        return try {
            dataSource.localStorage.getRecentlyViewed()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    suspend fun refresh() {
        val products = getRecentlyViewed()
        // An empty history skips the remote fetch but still emits the empty list.
        if (products.isEmpty()) {
            updates.emit(emptyList())
            return
        }

        val catalogData = remoteConfig.getCatalogParams(true)

        // Results are matched back by id, so the stored order stays the same whatever order the
        // fetch returns.
        val ids = products.map { it.id }
        val freshProducts = dataSource.productDataSource.fetchProducts(ids, catalogData)

        // Products missing from the fresh data keep no sizes
        val mergedProducts = products.map { localProduct ->
            val fresh = freshProducts.find { it.id == localProduct.id }
            if (fresh != null) {
                fresh.copy(sizes = fresh.sizes.filter { it.hasAvailableStock() }.ifEmpty { emptyList() })
            } else {
                localProduct.copy(sizes = emptyList())
            }
        }

        saveRecentlyViewed(mergedProducts)
        updates.emit(mergedProducts)
    }

    suspend fun saveRecentlyViewed(products: List<Product>) {
        try {
            dataSource.saveRecentlyViewed(products)
        } catch (_: Throwable) {
        }
    }

    /** Adds [product] to the recently viewed list; see [addRecentlyViewed]. */
    suspend fun addProduct(product: Product) = addRecentlyViewed(product)
}
