/*
 * Drives the product list screen: loadCategory fetches pages from the list interactor, either by
 * text search or by category, keeps the page counter and the last items, and publishes the result
 * through productListState. Construction already starts the first load, and reload, sort changes
 * and local category switches all go back through the same first-page path. That path also
 * restarts the single collector of filter updates, which refreshes the list when filters change.
 * Favorite and cart actions call their interactors on the main dispatcher, then post a toast as a
 * one-shot event.
 */
package productlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart.domain.CartInteractor
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.favorites.FavoriteRequest
import app.favorites.RequestSource
import app.favorites.SortType
import app.favorites2.FavoritesInteractor
import app.filters.FilterInteractor
import com.github.terrakok.cicerone.Router
import app.livedata.SingleLiveEvent
import app.productlist.ProductListAction
import app.search2.BaseViewModel
import app.search2.SuggestInteractor
import app.util2.DispatcherHolder
import app.util2.doSafeWork
import com.melrovio.il.R
import com.melrovio.il.screens.categories.Category
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import productlist.interactor.ProductListInteractor

class ProductListViewModel(
    dispatchers: DispatcherHolder,
    suggestInteractor: SuggestInteractor,
    router: Router,
    override val tail: FavoriteRequest,
    @JvmField var category: Category,
    val localMode: Boolean,
    val productListInteractor: ProductListInteractor,
    val filterInteractor: FilterInteractor,
    val favoritesInteractor: FavoritesInteractor,
    val cartInteractor: CartInteractor,
) : BaseViewModel(dispatchers, suggestInteractor, router, tail) {

    /**
     * Set to Loading only on refreshing loads, to EmptyData when a page has no items, and
     * otherwise to the success or error outcome.
     */
    @JvmField val productListState = MutableLiveData<Sentinel<ProductListModel>>()
    /**
     * Whether the user has confirmed being an adult: adult products show unblurred once it is true.
     * Starts from the stored confirmation; the age dialog sets it.
     */
    @JvmField val adultConfirmed = MutableLiveData(productListInteractor.appPreferences2.isAdult())
    /** The list's interactor under the name the age dialog reads (its preferences keep the confirmation). */
    @JvmField val repository: ProductListInteractor = productListInteractor
    val canFilter = MutableLiveData(productListInteractor.appPreferences2.canFilter())
    @JvmField val productUpdates = SingleLiveEvent<Pair<Product, FavoriteRequest>>()
    @JvmField val progressVisible = SingleLiveEvent<Boolean>()
    val toastMessage = SingleLiveEvent<Int>()
    @JvmField val productClicks = SingleLiveEvent<Pair<Product, FavoriteRequest>>()
    val refreshEvents = SingleLiveEvent<Unit>()

    /**
     * Kept so that a new first-page load can cancel it, leaving one active collection of
     * updateFlow instead of two collectors reloading the list.
     */
    private var collectJob: Job? = null

    @JvmField var loading = false
    private var hasNextPage = false
    /**
     * Next page to request, starting at 1; each successful load moves it on by one, and a
     * first-page load resets it.
     */
    private var page = 1
    var sortOption: Sort = Sort.POPULAR
    @JvmField var query = ""
    enum class Sort(val value: String) {
        POPULAR("popular"),
        RATE("rate"),
        PRICE_UP("priceup"),
        PRICE_DOWN("pricedown"),
        SALE("sale"),
        NEWLY("newly")
    }

    // Order in which the sort options are offered
    val sortOptions: Array<Sort> = arrayOf(
        Sort.POPULAR, Sort.RATE, Sort.NEWLY,
        Sort.SALE, Sort.PRICE_DOWN, Sort.PRICE_UP
    )

    init {
        // A category without an id shows its name in the search field; one with an id clears the
        // field before the first load.
        searchTextLive.value = if (category.id == null) category.name else ""
        reload()
        showSearchText(if (category.id == null) category.name else searchText)
    }

    /** One-off requests of the screen to its host (Navigation.Back: leave the screen). */
    val actions = SingleLiveEvent<ProductListAction>()

    /** Opens the filter sheet (ProductListFragment observes it with FilterObserver mode 0). */
    val filterEvents = SingleLiveEvent<Unit>()

    /** Items of the last page loaded; empty before the first page and after an empty result. */
    private var loadedItems: List<ListItem> = emptyList()

    /** True when the last page came back (hasNextPage holds the page's isLastPage flag). */
    val lastPageLoaded: Boolean
        get() = hasNextPage

    /**
     * Also true before any page arrives, since loadedItems starts empty; only ProductModel entries
     * count, so a page of other items still reads as empty.
     */
    val isProductListEmpty: Boolean
        get() = loadedItems.none { it is ListItem.ProductModel }

    fun filter() {
        filterEvents.value = Unit
    }

    /** Applies the sort chosen in the dialog (an index into sortOptions) and reloads the list. */
    fun onSortSelected(index: Int) {
        sortOption = sortOptions[index]
        reload()
    }

    override fun clearFilters() {
        filterInteractor.selectedCategory = null
        filterInteractor.repository.cache.apply {
            (a as MutableMap<*, *>).clear()
            (b as MutableMap<*, *>).clear()
        }
    }

    /**
     * Outside local mode, the base class handles the switch and parameters are always reset,
     * whatever the caller passed; in local mode, the category is swapped in place and the list
     * reloads from the first page.
     */
    override fun setCategory(catagory: Category, favoriteRequest: FavoriteRequest, resetParams: Boolean) {
        if (!localMode) {
            super.setCategory(catagory, favoriteRequest, resetParams = true)
            return
        }
        category = catagory
        searchTextLive.value = if (category.id == null) category.name else ""
        reload()
    }

    override fun onViewReady() {
        // Runs only for an id-less category while the search text is still blank, so the category
        // name is submitted as a search once, not after the user has typed.
        if (searchText.isBlank() && category.id == null) {
            searchText = category.name
            submitSearch(category.name)
        }
        searchVisible.value = false
    }

    override fun onCleared() {
        searchTextLive.value = ""
        super.onCleared()
    }

    fun onFavoriteClick(position: Int, product: Product) {
        // Launched in viewModelScope, so a favorite request still pending when the ViewModel is
        // cleared is cancelled.
        viewModelScope.launch {
            favoriteClickJob(position, product)
        }
    }


    fun addItemToCart(product: Product, size: Size, tail: FavoriteRequest) {
        viewModelScope.launch {
            // The toast below is posted only after the cart call returns; if the call throws, the
            // coroutine ends and no toast appears.
            withContext(dispatchers.mainDispatcher) { cartInteractor.addProduct(product, size, tail) }
            toastMessage.value = R.string.didAddToCart
        }
    }

    /**
     * Copies the base request as a catalog request with the current sort and a page one below
     * index, clamped at zero: index 3 gives page 2, while index 1 and index 0 both give page 0.
     */
    fun tailForPage(index: Int): FavoriteRequest {
        return tail.copy(
            source = RequestSource.CATALOG,
            sort = getSortType(),
            page = if (index - 1 < 0) 0 else index - 1,
        )
    }

    override fun getSortType(): SortType = when (sortOption) {
        Sort.RATE -> SortType.RATE
        Sort.NEWLY -> SortType.NEWLY
        Sort.SALE -> SortType.SALE
        Sort.PRICE_DOWN -> SortType.PRICE_DOWN
        Sort.PRICE_UP -> SortType.PRICE_UP
        Sort.POPULAR -> SortType.POPULAR
    }

    /**
     * A first-page load resets paging and rewires the filter collector; later calls with firstPage
     * false reuse the page counter to fetch the next page.
     */
    fun loadCategory(category: Category, refreshing: Boolean, firstPage: Boolean, local: Boolean) {
        this.category = category
        if (firstPage) {
            page = 1
            filterInteractor.selectedCategory = category
            filterInteractor.useAlternateName = local
            collectJob?.cancel()
            // Each emission signals a refresh and runs the filter job with the emitted value, or
            // with an empty string when the value is not a String.
            collectJob = filterInteractor.updateFlow.onEach {
                refreshEvents.value = Unit
                // The new filter query reloads the list (FilterJobsCollector skips an unchanged one).
                FilterJobsCollector(this@ProductListViewModel, null).apply { filter = it as? String ?: "" }.invokeSuspend(Unit)
            }.launchIn(viewModelScope)
        }
        if (refreshing) {
            // Calls that fetch further pages skip this, so productListState keeps its last value
            // while they load.
            productListState.value = Sentinel.Loading
        }
        // On success, page advances, the items and last-page flag are stored, and an empty item
        // list becomes EmptyData; on error, a refreshing load also drops the stored items, so
        // isProductListEmpty turns true.
        doSafeWork(
            dispatchers,
            block = {
                if (local) {
                    // The local branch searches with the category name as the search text; the
                    // other branch fetches by category.
                    searchText = category.name
                    productListInteractor.search(query, sortOption.value, page, searchText)
                } else {
                    productListInteractor.getProductList(category, query, sortOption.value, page)
                }
            },
            onSuccess = { state ->
                page++
                loading = false
                val data = state.data
                loadedItems = data.items
                hasNextPage = data.isLastPage
                productListState.value = if (data.items.isEmpty()) DataState.EmptyData else state
            },
            onError = { error ->
                if (refreshing) loadedItems = emptyList()
                productListState.value = error
            }
        )
    }

    /**
     * A category with neither shardKey nor query loads in local search mode, and any other loads
     * by category; either way it is a refreshing first-page load.
     */
    fun reload() = loadCategory(category, refreshing = true, firstPage = true, local = category.shardKey == null && category.query == null)


    class Factory(
        private val dispatchers: DispatcherHolder,
        private val suggestInteractor: SuggestInteractor,
        private val router: Router,
        private val tail: FavoriteRequest,
        private val localMode: Boolean,
        private var category: Category,
        private val productListInteractor: ProductListInteractor,
        private val filterInteractor: FilterInteractor,
        private val favoritesInteractor: FavoritesInteractor,
        private val cartInteractor: CartInteractor,
    ) : ViewModelProvider.NewInstanceFactory() {
        // Ignores modelClass and casts the new ProductListViewModel to T, so it suits only
        // requests for that class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProductListViewModel(
                dispatchers,
                suggestInteractor,
                router,
                tail,
                category,
                localMode,
                productListInteractor,
                filterInteractor,
                favoritesInteractor,
                cartInteractor,
            ) as T
        }
    }


}
