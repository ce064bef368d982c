/*
 * Turns the interactor's favorites flow into screen state in favoriteState, refreshes favorites
 * when connectivity comes back, and runs the cart and tab actions for the favorites screen. The
 * init block starts two collections in viewModelScope, so both stop when the view model is
 * cleared. The private flow and collector pairs at the end act as operators: one maps each list to
 * a data state, the other drops false connectivity values. The single-shot events carry one-off
 * results, such as RemoveFromFavoritesAction posting the removed position and product.
 */
package app.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.favorites.FavoriteRequest
import app.favorites.FavoriteSource
import app.analytics.mapper.toFavoriteRequest
import app.cart.domain.CartInteractor
import app.checkout.DataState
import app.checkout.Sentinel
import app.favorites2.FavoritesFlowBuilder
import app.favorites2.FavoritesFlowTransform
import app.favorites2.FavoritesInteractor
import com.github.terrakok.cicerone.Router
import app.main2.TabNavigator
import app.network.NetworkManager
import app.livedata.SingleLiveEvent
import app.util2.DispatcherHolder
import app.util2.doSafeWork
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import productlist.ListItem

class FavoritesViewModel(
    val favoritesInteractor: FavoritesInteractor,
    @JvmField val router: Router,
    val tabNavigator: TabNavigator,
    val cartInteractor: CartInteractor,
    @JvmField val dispatchersProvider: DispatcherHolder,
    networkManager: NetworkManager
) : ViewModel() {

    /**
     * Holds Sentinel.Instance until the favorites flow first emits, so observers can tell "not
     * loaded yet" apart from an empty list.
     */
    @JvmField val favoriteState = MutableLiveData<Sentinel<List<ListItem.ProductModel>>>(Sentinel.Instance)
    val removedItems = SingleLiveEvent<Pair<Int, Product>>()
    @JvmField val pendingAdditions = SingleLiveEvent<Pair<Product, FavoriteRequest>>()
    val cartEvents = SingleLiveEvent<Unit>()

    init {
        val favoritesSource = favoritesInteractor.favorites
        // onStart runs FavoritesFlowBuilder before the upstream's first value. flowOn moves only
        // the operators above it onto the main dispatcher. setValue in onEach is called from
        // viewModelScope, which runs on the main thread.
        favoritesSource.onStart(FavoritesFlowBuilder(favoritesInteractor))
            .let { transformed ->
                flow(FavoritesFlowTransform(transformed, favoritesInteractor))
            }
            .flowOn(dispatchersProvider.getMainDispatcher())
            .let { flow ->
                FavoritesListFlow(flow)
            }
            .onEach { state ->
                favoriteState.setValue(state)
            }
            .launchIn(viewModelScope)

        // Refresh favorites each time the network becomes available
        networkManager.observeConnectivity()
            .flowOn(dispatchersProvider.getIoDispatcher())
            .let { flow ->
                FavoritesFilterFlow(flow.distinctUntilChanged())
            }
            .onEach {
                // Runs only for a true that differs from the value before it, because
                // distinctUntilChanged drops repeats before FavoritesFilterFlow drops false. For
                // example, true, true, false, true gives two refreshes.
                doSafeWork(
                    this,
                    dispatchersProvider,
                    { RefreshFavoritesAction(this@FavoritesViewModel).invoke() },
                    null,
                    ProductUpdateAction(this)
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * cartEvents fires only after addProduct returns. If addProduct throws, no event is sent.
     */
    fun onAddProductToCart(product: Product, size: Size, tail: FavoriteRequest) {
        viewModelScope.launch(dispatchersProvider.getDefaultDispatcher()) {
            withContext(dispatchersProvider.getMainDispatcher()) {
                cartInteractor.addProduct(product, size, tail)
            }
            cartEvents.setValue(null)
        }
    }

    /**
     * copy keeps every field converted from product.tail and replaces only source with FAVORITES.
     */
    fun toCartItem(product: Product): FavoriteRequest {
        return product.tail.toFavoriteRequest().copy(source = FavoriteSource.FAVORITES)
    }

    /** Adds the product in the size chosen in the size chooser to the cart. */
    fun addProductToCart(product: Product, size: Size, tail: FavoriteRequest) =
        onAddProductToCart(product, size, tail)

    /** Opens a tab of the main screen (the shop, from the empty list's button). */
    fun navigateTo(key: AppTabsMenuKey) {
        // A key whose id matches no Tab is ignored, and no tab is selected.
        app.main2.Tab.values().firstOrNull { it.id == key.id }?.let { tabNavigator.selectTab(it) }
    }

    /**
     * Ignores modelClass and always builds a FavoritesViewModel. A request for any other class
     * gets past the unchecked cast and fails only where the caller uses the result.
     */
    class FavoritesViewModelFactory(
        private val favoritesInteractor: FavoritesInteractor,
        private val router: Router,
        private val tabNavigator: TabNavigator,
        private val cartInteractor: CartInteractor,
        private val dispatchersProvider: DispatcherHolder,
        private val networkManager: NetworkManager
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FavoritesViewModel(
                favoritesInteractor,
                router,
                tabNavigator,
                cartInteractor,
                dispatchersProvider,
                networkManager
            ) as T
        }
    }

    private class FavoritesListCollector(
        private val collector: FlowCollector<DataState<List<ListItem.ProductModel>>>
    ) : FlowCollector<List<ListItem.ProductModel>> {
        override suspend fun emit(value: List<ListItem.ProductModel>) {
            // An empty list becomes EmptyData, for example [] gives EmptyData and [a, b] gives
            // Data([a, b]).
            val state = if (value.isEmpty()) DataState.EmptyData else DataState.Data(value)
            collector.emit(state)
        }
    }

    /**
     * Wraps each downstream collector in a FavoritesListCollector, so every collection maps the
     * upstream lists afresh.
     */
    private class FavoritesListFlow(
        private val upstream: Flow<List<ListItem.ProductModel>>
    ) : Flow<DataState<List<ListItem.ProductModel>>> {
        override suspend fun collect(collector: FlowCollector<DataState<List<ListItem.ProductModel>>>) {
            upstream.collect(FavoritesListCollector(collector))
        }
    }

    private class FavoritesFilterCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {
        /**
         * Only true is passed on, so going offline triggers nothing.
         */
        override suspend fun emit(value: Boolean) {
            if (value) {
                collector.emit(value)
            }
        }
    }

    /**
     * Like FavoritesListFlow, it wraps each collector so the filter applies to every collection.
     */
    private class FavoritesFilterFlow(
        private val upstream: Flow<Boolean>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(FavoritesFilterCollector(collector))
        }
    }
}
