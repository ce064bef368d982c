/*
 * Manages the user's favorite products: adding, removing and refreshing them against the remote
 * catalog. Each change is saved in three places: the repository list, a string set of ids in
 * preferences, and the replayed `favorites` flow. `addFavorite` and `removeFavorite` both finish
 * in `saveAndUpdate`. That method writes the repository, then the preferences, then emits the new
 * list and a change event. `loadFavorites` prefers the flow's last emitted list over the
 * repository. Once anything has been emitted, later reads and edits start from that in-memory
 * list.
 */
package app.favorites2

import androidx.core.content.edit
import app.analytics.AnalyticsEventParser
import app.analytics.EcommerceTracker
import app.analytics.FavoriteEvent
import app.favorites.FavoriteRequest
import app.cart.RemoteConfigurationDataSource
import app.prefs.AppPreferences
import app.util.toBigDecimalPrice
import auth.AuthUseCase
import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps the favorites list in sync between the repository, the shared preferences and the remote catalog.
 */
class FavoritesInteractor(
    authUseCase: AuthUseCase,
    val dataSource: FilterItemFactory,
    val repository: FavoritesRepository,
    val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    val analytics: EcommerceTracker,
    val appPreferences: AppPreferences
) {

    /** The cards' mapper: its country gives the prices' currency. */
    val productMapper: FilterItemFactory get() = dataSource

    /**
     * With replay of 1 and DROP_OLDEST, only the latest list is kept and emit never suspends.
     * `loadFavorites` reads that kept list back as its cache.
     */
    val favorites = MutableSharedFlow<List<Product>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Has no replay or buffer. Emit waits until every current collector takes the (product id,
     * added) pair. If no collector is active, the pair is dropped.
     */
    val favoriteChanges = MutableSharedFlow<Pair<Int, Boolean>>()

    fun getFavoriteIds(): Set<String> {
        // The cast assumes the stored set holds strings, which is how `saveAndUpdate` writes the
        // ids.
        return appPreferences.prefs.getStringSet("favorite_ids_key", emptySet()) as Set<String>
    }

    suspend fun addFavorite(product: Product, position: Int, tail: FavoriteRequest) {
        val ids = getFavoriteIds()
        // The duplicate check reads the preference ids, not the list. A product already stored
        // returns early, with no analytics event and no emission.
        if (ids.contains(product.id.toString())) {
            return
        }

        val p1 = tail.part1.value()
        val p2 = tail.part2.value()
        val p3 = tail.part3.value()
        // Joins the prefix and the three parts with "|". The analytics parser later reads the
        // event list and index back out of this string.
        val tailUrl = tail.prefix + "|" + p1 + "|" + p2 + "|" + p3
        val product = product.copy(tailUrl = tailUrl)

        val currentList = loadFavorites().toMutableList()
        // Out-of-range positions fall back to the front. With 3 items, position 0 or 5 inserts at
        // index 0. Position 2 inserts at index 2, and position 3 appends.
        val insertPos = if (position <= 0 || position > currentList.size) 0 else position
        currentList.add(insertPos, product)

        val price = product.salePrice.toBigDecimalPrice
        val index = AnalyticsEventParser.parseEventIndex(product.tailUrl)
        val list = AnalyticsEventParser.parseEventList(product.tailUrl)

        analytics.onAddToWishlist(
            FavoriteEvent(
                product.id,
                product.name,
                product.brand,
                null,
                price,
                1,
                list,
                index
            )
        )

        saveAndUpdate(currentList, product, true)
    }

    suspend fun refreshFavorites() {
        val saved = loadFavorites()
        if (saved.isEmpty()) {
            favorites.emit(emptyList())
            return
        }

        val discount = remoteConfigurationDataSource.getDiscountCatalogParams(true)

        val ids = saved.map { it.id }
        // Every saved product is requested in one call. Products are then matched by id, so the
        // result keeps the saved order rather than the fetched order.
        val fetched = repository.productDataSource.loadProducts(ids, discount)

        val updated = mutableListOf<Product>()
        for (old in saved) {
            val match = fetched.firstOrNull { it.id == old.id }
            val newItem = if (match != null) {
                // Only sizes with available stock are kept on the fetched product.
                val availSizes = match.sizes.filter { it.hasAvailableStock() }.ifEmpty { emptyList() }
                match.copy(sizes = availSizes)
            } else {
                // A product missing from the fetched results stays in the list, but with no sizes.
                old.copy(sizes = emptyList())
            }
            updated.add(newItem)
        }

        // The ids stay the same here, so the preference id set is not rewritten.
        repository.saveFavorites(updated)
        favorites.emit(updated)
    }

    suspend fun removeFavorite(product: Product) {
        val current = loadFavorites().toMutableList()
        current.removeAll { it.id == product.id }
        saveAndUpdate(current, product, false)
    }

    suspend fun saveAndUpdate(list: List<Product>, product: Product, isAdded: Boolean) {
        // Persisting comes before emitting, so collectors of either flow see stored data.
        repository.saveFavorites(list)

        val idsSet = list.mapTo(mutableSetOf()) { it.id.toString() }
        appPreferences.prefs.edit { putStringSet("favorite_ids_key", idsSet) }

        favorites.emit(list)
        favoriteChanges.emit(Pair(product.id, isAdded))
    }

    suspend fun loadFavorites(): List<Product> {
        val cached = favorites.replayCache.firstOrNull()
        // Cache hit: the repository is not read again while the flow holds a list.
        if (cached != null) {
            return cached
        }
        return repository.loadFavorites()
    }
}
