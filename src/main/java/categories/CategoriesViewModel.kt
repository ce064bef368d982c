/*
 * Holds the categories screen state as LiveData: the item list in categoriesState and cached
 * delivery data in deliveryDataState. At construction, a given category fills the list at once
 * with its title followed by one item per subcategory; without one, the list is fetched in
 * viewModelScope. The constructor also requests delivery data and binds suggestions to the search
 * query. Retry resets the list to loading and fetches again, while the click handlers open the
 * shown category or the delivery picker.
 */
package categories

import androidx.lifecycle.MutableLiveData
import app.checkout.DataState
import app.checkout.Sentinel
import app.chooseCountry.CountryRepository
import com.github.terrakok.cicerone.Router
import app.holder.ValueHolder
import app.pickuppoint.PickUpRepository
import app.search2.BaseViewModel
import app.search2.SuggestInteractor
import androidx.lifecycle.viewModelScope
import app.util2.DispatcherHolder
import com.melrovio.il.screens.categories.Category
import com.melrovio.il.screens.pickupPoints.DeliveryData
import kotlinx.coroutines.launch
import app.favorites.FavoriteRequest
import app.favorites.UrlType
import app.flow2.ScreenEventHandler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.withContext

class CategoriesViewModel(
    val dispatchersProvider: DispatcherHolder,
    suggestInteractor: SuggestInteractor,
    router: Router,
    val category: Category?,
    internal val categoriesUseCase: CategoriesDependencies,
    private val activityNavigator: ValueHolder<Router>,
    private val pickUpRepository: PickUpRepository,
    val countryInfoProvider: CountryRepository,
) : BaseViewModel(dispatchersProvider, suggestInteractor, router, null) {

    /**
     * Starts in the loading state, so observers see loading until init or a fetch sets a value.
     */
    val categoriesState = MutableLiveData<Sentinel<List<CategoriesListItem>>>(Sentinel.loading())

    /**
     * Has no value until requestDeliveryData's coroutine finishes, and stays empty when the
     * current country has delivery disabled.
     */
    val deliveryDataState = MutableLiveData<DeliveryData>()

    init {
        // A given category shows its title and its subcategories; otherwise the list is loaded.
        if (category != null) {
            categoriesState.setValue(
                DataState.Data(
                    buildList {
                        add(CategoriesListItem.TitleModel(category.name))
                        // A null nodes list leaves only the title item; a category with three
                        // nodes gives four items.
                        category.nodes?.forEach { add(CategoriesListItem.CategoryModel(it)) }
                    }
                )
            )
        } else {
            viewModelScope.launch { getCategories() }
        }
        requestDeliveryData()
        bindSuggestions(searchQuery)
    }

    /**
     * Any Throwable thrown while reading the cache, cancellation included, becomes a null result
     * instead of propagating.
     */
    suspend fun fetchCategories(): List<CategoriesListItem>? = try {
        val result = withContext(categoriesUseCase.dispatchersProvider.getMainDispatcher()) {
            categoriesUseCase.getCacheCategories()
        }
        result
    } catch (e: Throwable) {
        null
    }

    fun requestDeliveryData() {
        if (countryInfoProvider.getCurrentCountry().isDeliveryEnabled()) {
            viewModelScope.launch {
                val data = withContext(dispatchersProvider.getMainDispatcher()) {
                    pickUpRepository.getDeliveryDataCache()
                }
                // Set on the launching coroutine once withContext returns the cached data.
                deliveryDataState.value = data
            }
        }
    }

    /** Opens the product list of the shown category. */
    fun onShowProductsClick() {
        // Does nothing when the screen was created without a category.
        category?.let { openCategory(it, FavoriteRequest(UrlType.CATEGORY)) }
    }

    /** Opens the choice of delivery address or pick-up point on the activity's router. */
    fun onDeliveryClick() {
        activityNavigator.value.navigateTo(FragmentScreen(null, true, ScreenEventHandler(null, 0) as Creator<FragmentFactory, Fragment>))
    }

    /** Loads the categories again (the retry button of the error view). */
    fun reload() = onRetryClick()

    /** Loads the categories again after a failure. */
    fun onRetryClick() {
        // Reset first so the view shows loading while getCategories runs.
        categoriesState.value = Sentinel.loading()
        viewModelScope.launch { getCategories() }
    }
}
