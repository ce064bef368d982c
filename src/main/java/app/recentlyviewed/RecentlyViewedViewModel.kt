/*
 * Shows the recently viewed products as LiveData and handles adding them to the cart or favorites.
 * At creation it collects the interactor's updates. Each update builds a fresh flow with
 * RecentlyViewedFlowBuilder, expands it through RecentlyViewedFlowTransform, and maps each list to
 * empty or data in results. It also starts one refresh. Cart and favorite actions call their
 * interactor first and only then post a string resource id through messages.
 */
package app.recentlyviewed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart.domain.CartInteractor
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.favorites.FavoriteRequest
import app.favorites2.FavoritesInteractor
import app.favorites.UrlType
import com.github.terrakok.cicerone.Router
import app.main2.TabNavigator
import app.livedata.SingleLiveEvent
import app.util.suppress
import app.util2.DispatcherHolder
import com.melrovio.il.R
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import productlist.ListItem

class RecentlyViewedViewModel(
    @JvmField val router: Router,
    private val recentlyViewedInteractor: RecentlyViewedInteractor,
    private val favoritesInteractor: FavoritesInteractor,
    private val cartInteractor: CartInteractor,
    private val tabNavigator: TabNavigator,
    private val dispatchersProvider: DispatcherHolder
) : ViewModel() {

    /**
     * Holds Sentinel.Instance until the first list arrives, then DataState.EmptyData,
     * DataState.Data or Outcome.GeneralError.
     */
    val results = MutableLiveData<Sentinel<List<ListItem.ProductModel>>>(
        Sentinel.Instance
    )

    /**
     * One-shot string resource ids, such as the "added to cart" and "liked" texts.
     */
    val messages = SingleLiveEvent<Int>()


    @JvmField val addedProduct: SingleLiveEvent<Pair<Product, FavoriteRequest>> =
        SingleLiveEvent<Pair<Product, FavoriteRequest>>()


    init {
        recentlyViewedInteractor.updates
            .transformLatest {
                emit(
                    RecentlyViewedFlowBuilder(
                        recentlyViewedInteractor
                    ).build()
                )
            }
            .transform { emitAll(RecentlyViewedFlowTransform(it, recentlyViewedInteractor).transform()) }
            .flowOn(dispatchersProvider.getMainDispatcher())
            .map { if (it.isEmpty()) DataState.EmptyData else DataState.Data(it) }
            .onEach { result ->
                results.run { value = result }
            }
            .catch {
                // After catch handles an upstream failure the collection completes, so later
                // updates no longer change results.
                suppress(it)
                results.value = Outcome.GeneralError(it)
            }
            .launchIn(viewModelScope)
        // Runs alongside the collection; refresh's return value is not read here, and results
        // changes only through the updates flow.
        viewModelScope.launch(dispatchersProvider.getMainDispatcher()) {
            try {
                recentlyViewedInteractor.refresh()
            } catch (e: Exception) {
                // refresh failures are ignored
            }
        }
    }


    /** Opens the shop tab ("go to shop" on the empty list). */
    fun openShop() {
        tabNavigator.selectTab(app.main2.Tab.SHOP)
    }

    /** Reloads the details of the products viewed (pull to refresh, retry); failures are ignored. */
    suspend fun reload() {
        try {
            // The call suspends until refresh returns, so a caller can stop a refresh indicator
            // once reload resumes.
            withContext(dispatchersProvider.getMainDispatcher()) { recentlyViewedInteractor.refresh() }
        } catch (e: Exception) {
            // refresh failures are ignored, as on the first load
        }
    }

    fun addProductToCart(product: Product, size: Size, tail: FavoriteRequest) {
        viewModelScope.launch {
            withContext(dispatchersProvider.getMainDispatcher()) {
                // If addProduct throws, the coroutine fails before the message line and no "added
                // to cart" message is posted.
                cartInteractor.addProduct(product, size, tail)
            }
            messages.value = R.string.didAddToCart
        }
    }

    fun addToFavorites(product: Product, itemId: Int) {
        viewModelScope.launch {
            withContext(dispatchersProvider.getMainDispatcher()) {
                // Passes 0 as the second argument and a LAST_SEEN tail built from the item id.
                favoritesInteractor.addFavorite(product, 0, buildLastSeenTail(itemId))
            }
            messages.value = R.string.didLike
        }
    }

    fun buildLastSeenTail(itemId: Int): FavoriteRequest {

        // Builds the request from UrlType.LAST_SEEN, the given item id and the fixed value 6.
        return FavoriteRequest(UrlType.LAST_SEEN, itemId, 6)
    }

    /**
     * Keeps the dependencies so the view model can be built with constructor arguments.
     */
    class ViewModelFactory(
        private val router: Router,
        private val recentlyViewedInteractor: RecentlyViewedInteractor,
        private val favoritesInteractor: FavoritesInteractor,
        private val cartInteractor: CartInteractor,
        private val tabNavigator: TabNavigator,
        private val dispatchersProvider: DispatcherHolder
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RecentlyViewedViewModel(
                router,
                recentlyViewedInteractor,
                favoritesInteractor,
                cartInteractor,
                tabNavigator,
                dispatchersProvider
            ) as T
        }
    }
}
