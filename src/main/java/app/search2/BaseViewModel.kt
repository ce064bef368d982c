package app.search2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.delivery.CategoryFragmentFactory
import app.delivery.ProductFragmentFactory
import app.delivery.ProductIdFragmentFactory
import app.favorites.FavoriteRequest
import app.favorites.SortType
import com.github.terrakok.cicerone.Router
import app.util2.DispatcherHolder
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.melrovio.il.screens.categories.Category
import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Search part shared by the catalog screens (categories, product list): the text in the search
 * field, search suggestions and history, and opening a category, a search query or a product.
 */
abstract class BaseViewModel(
    @JvmField val dispatchers: DispatcherHolder,
    @JvmField val suggestInteractor: SuggestInteractor,
    @JvmField val router: Router,
    open val tail: FavoriteRequest?,
) : ViewModel() {

    /** Suggestion rows (history, text hints, brands, categories) for the suggestion list. */
    @JvmField
    val suggestions = MutableLiveData<List<SuggestItem>>()

    @JvmField
    val suggestsVisible = MutableLiveData(false)

    @JvmField
    val searchVisible = MutableLiveData(false)

    /** The text shown in the search field. */
    @JvmField
    val searchTextLive = MutableLiveData("")

    /** The last search submitted from this screen. */
    var searchText: String = ""

    /** The text typed in the search field, updated on every change. */
    @JvmField
    var searchQuery: String = ""

    init {
        viewModelScope.launch {
            suggestInteractor.suggestsFlow.collect { suggestions.value = it }
        }
    }

    fun getDispatchers(): DispatcherHolder = dispatchers

    /** Loads history and suggestions for [query] (an empty query gives the whole history). */
    fun bindSuggestions(query: String) = loadSuggests(query)

    fun loadSuggests(query: String) {
        viewModelScope.launch {
            withContext(dispatchers.getIoDispatcher()) { suggestInteractor.getSuggestsData(query) }
        }
    }

    suspend fun removeSuggest(query: String) = suggestInteractor.removeQueryFromSearchHistory(query)

    suspend fun clearSearchHistory() = suggestInteractor.clearSearchHistory()

    fun showSearchText(text: String) {
        searchTextLive.value = text
    }

    fun onClearClicked() {
        suggestsVisible.value = false
        searchTextLive.value = ""
    }

    open fun onViewReady() {}

    open fun onBackPressed() {
        router.exit()
    }

    /** The request of this screen, reused (with another url type) for searches started here. */
    fun getCurrentRequest(): FavoriteRequest? = tail

    fun getRequestParam(): String? = searchQuery.takeIf { it.isNotBlank() }

    open fun getSortType(): SortType? = null

    open fun clearFilters() {}

    /** Saves [text] in the search history and opens its results. */
    fun submitSearch(text: String) {
        viewModelScope.launch {
            withContext(dispatchers.getIoDispatcher()) { suggestInteractor.addQueryToSearchHistory(text) }
        }
    }

    @JvmOverloads
    fun openCategory(category: Category, request: FavoriteRequest, resetParams: Boolean = false) {
        if (category.id == null) submitSearch(category.name)
        setCategory(category, request, resetParams)
    }

    /** Opens the product list of [category]; screens that show the list themselves override it. */
    open fun setCategory(catagory: Category, favoriteRequest: FavoriteRequest, resetParams: Boolean) {
        if (resetParams) clearFilters()
        router.navigateTo(screen(CategoryFragmentFactory(catagory, favoriteRequest, catagory.id == null)))
    }

    fun openProduct(productId: Int, request: FavoriteRequest) {
        submitSearch(productId.toString())
        router.navigateTo(screen(ProductIdFragmentFactory(productId, request)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun screen(creator: Any): FragmentScreen =
        FragmentScreen(null, true, creator as Creator<FragmentFactory, Fragment>)

    fun openProduct(product: Product, request: FavoriteRequest) {
        router.navigateTo(screen(ProductFragmentFactory(product, request, 0)))
    }
}
