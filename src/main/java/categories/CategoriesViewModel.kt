package categories

import androidx.lifecycle.MutableLiveData
import app.checkout.DataState
import app.checkout.Sentinel
import app.chooseCountry.CountryRepository
import app.holder.Router
import app.holder.ValueHolder
import app.pickuppoint.PickUpRepository
import app.search2.BaseViewModel
import app.search2.SuggestInteractor
import androidx.lifecycle.viewModelScope
import app.util2.DispatcherHolder
import com.melrovio.il.screens.categories.Category
import com.melrovio.il.screens.pickupPoints.DeliveryData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoriesViewModel(
    override val dispatchersProvider: DispatcherHolder,
    override val suggestInteractor: SuggestInteractor,
    override val router: Router,
    private val category: Category?,
    private val categoriesUseCase: CategoriesDependencies,
    private val activityNavigator: ValueHolder<Router>,
    private val pickUpRepository: PickUpRepository,
    private val countryInfoProvider: CountryRepository,
) : BaseViewModel(dispatchersProvider, suggestInteractor, router, null) {

    /**
     * Starts as Loading, so observers see a loading state until a list is set.
     */
    private val categoriesState = MutableLiveData<Sentinel<List<CategoriesListItem>>>(Sentinel.Loading)

    private val deliveryDataState = MutableLiveData<DeliveryData>()

    init {
        // A given category shows its title and its subcategories; otherwise the list is loaded.
        if (category != null) {
            // The list is the title row followed by one row per subcategory.
            categoriesState.setValue(
                DataState.Data(
                    buildList {
                        add(CategoriesListItem.TitleModel(category.name))
                        // Null nodes leave only the title row.
                        category.nodes?.forEach { add(CategoriesListItem.CategoryModel(it)) }
                    }
                )
            )
        } else {
            viewModelScope.launch { fetchCategories() }
        }
        // Delivery data is requested whether the category was given or fetched.
        requestDeliveryData()
        bindSuggestions(searchQuery)
    }

    /**
     * Any thrown failure yields null instead of propagating to the caller.
     */
    suspend fun fetchCategories(): List<Category>? = try {
        val result = withContext(categoriesUseCase.dispatchersProvider.getMainDispatcher()) {
            categoriesUseCase.cacheCategories()
        }
        result
    } catch (e: Throwable) {
        null
    }

    fun requestDeliveryData() {
        // When delivery is disabled, deliveryDataState never receives a value.
        if (countryInfoProvider.getCurrentCountry().isDeliveryEnabled()) {
            viewModelScope.launch {
                val data = withContext(dispatchersProvider.getMainDispatcher()) {
                    pickUpRepository.getDeliveryDataCache()
                }
                deliveryDataState.value = data
            }
        }
    }
}
