/*
 * Backs a search screen that finds either courier addresses or pickup points, depending on the
 * fixed deliveryType. Typed text is emitted into searchChannel and debounced, then passed to
 * search(String). That method records the query for retries and publishes Loading, followed by
 * data, empty or error states, into results. Choosing a result goes through
 * onSearchSuggestSelected, which resolves it to a SuggestTarget and emits it once through
 * selection.
 */
package ralvefen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.pickup.AddressComponentType
import app.pickup.DeliveryType
import app.livedata.SingleLiveEvent
import app.util.isNetworkError
import app.util2.DispatcherHolder
import com.melrovio.il.R
import com.melrovio.il.screens.pickupPoints.AddressPoint
import com.melrovio.il.screens.pickupPoints.PickUpPoint
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RalveFenViewModel(
        private val interactor: RalveFenInteractor,
        private val dispatchersProvider: DispatcherHolder,
        val deliveryType: DeliveryType
) : ViewModel() {

    /**
     * Starts as an empty Data list, so observers have a value before any query. Each non-blank
     * search then writes Loading followed by exactly one of Data, EmptyData, EmptyOutcome or
     * GeneralError.
     */
    val results: MutableLiveData<Sentinel<List<RalveFenItem>>> = MutableLiveData(DataState.Data(emptyList()))
    val isLoading = MutableLiveData(false)
    val selection = SingleLiveEvent<SuggestTarget>()
    /**
     * With one extra buffer slot and DROP_OLDEST, an emit never suspends. If the collector lags,
     * only the newest pending query is kept.
     */
    val searchChannel = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Queries are debounced so that only the last input within 300 ms triggers a search
        searchChannel.debounce(300).onEach {
            // Debounced queries take the same path as direct calls, so they also update lastQuery
            // for retries.
            search(it)
        }.launchIn(viewModelScope)
    }

    /**
     * The branch is chosen by the ViewModel's deliveryType, not the item's. A missing pickup
     * point, or an address the interactor cannot resolve, yields NoneTarget rather than no
     * emission.
     */
    fun onSearchSuggestSelected(selectedItem: RalveFenItem) {
        viewModelScope.launch {
            if (deliveryType == DeliveryType.PickupPoint) {
                val pickUpPoint = selectedItem.pickUpPoint
                val target =
                    when {
                        pickUpPoint != null -> SuggestTarget.PickUpPointTarget(pickUpPoint)
                        else -> SuggestTarget.NoneTarget
                    }
                selection.value = target
            } else {
                // Courier items are resolved through the interactor inside the coroutine, because
                // this lookup may suspend.
                val addressPoint = interactor.getAddressPoint(selectedItem)
                val target =
                    when {
                        addressPoint != null -> SuggestTarget.AddressTarget(addressPoint)
                        else -> SuggestTarget.NoneTarget
                    }
                selection.value = target
            }
        }
    }

    /** The dispatchers, under the name ClickDispatcher reads. */
    val dispatchers: DispatcherHolder get() = dispatchersProvider

    /** The query of the last search, run again by [search] without arguments. */
    private var lastQuery = ""

    /** Runs the last query again (the retry button, ClickDispatcher kind 14). */
    fun search() {
        // The caller may be on any thread; the search itself starts from the main one (the
        // holder's "default" context is the main dispatcher).
        viewModelScope.launch(dispatchersProvider.defaultDispatcher) { search(lastQuery) }
    }

    fun search(searchQuery: String) {
        // The query is stored before the blank check, so a retry after a blank query clears the
        // results again.
        lastQuery = searchQuery
        // A query such as "   " sends no request and shows no Loading state. It resets results to
        // an empty Data list.
        if (searchQuery.isBlank()) {
            results.value = DataState.Data(emptyList())
            return
        }
        viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
            results.value = Sentinel.Loading
            try {
                val searchResults: List<RalveFenItem> = withContext(interactor.dispatchersProvider.mainDispatcher) {
                    // Courier mode searches for house-level addresses near the current coordinates
                    // and asks for at most 30 results.
                    if (deliveryType == DeliveryType.Courier) {
                        val coordinates = interactor.pickUpUseCase.getCoordinates()
                        val addresses = interactor.geocoderRepository.searchAddresses(
                            searchQuery, AddressComponentType.House, coordinates, 30
                        )
                        addresses.map {
                            val details = it.address?.buildDetails()
                            // When the address has no details, the formatted address becomes the
                            // title and a generic courier label is the description. Otherwise the
                            // details are the title and the formatted address sits below them.
                            if (details.isNullOrBlank()) {
                                RalveFenItem(
                                    title = interactor.addressSearch.formatAddress(it),
                                    description = interactor.addressSearch.resources.getString(R.string.wb_courier_address),
                                    addressPoint = it,
                                    deliveryType = DeliveryType.Courier
                                )
                            } else {
                                RalveFenItem(
                                    title = details,
                                    description = interactor.addressSearch.formatAddress(it),
                                    addressPoint = it,
                                    deliveryType = DeliveryType.Courier
                                )
                            }
                        }
                    } else {
                        val suggests = interactor.searchUseCase.search(searchQuery)
                        val pickUpPlaceDefaultDescription =
                            interactor.addressSearch.resources.getString(R.string.wb_pick_up_point)
                        // Suggestions are ordered by SearchEntryComparator before mapping. Every
                        // resulting item shares the same default pickup-point description.
                        suggests.sortedWith(SearchEntryComparator()).map { suggest ->
                            val pickUpPoint = suggest.pickUpPoint
                            RalveFenItem(title = pickUpPoint.address, description = pickUpPlaceDefaultDescription, pickUpPoint = pickUpPoint, deliveryType = DeliveryType.PickupPoint)
                        }
                    }
                }
                // An empty result publishes EmptyData, which is distinct from the initial empty
                // Data list. This lets observers tell "nothing found" from "not searched".
                if (searchResults.isEmpty()) {
                    results.value = DataState.EmptyData
                } else results.value = DataState.Data(searchResults)
            } catch (ex: Throwable) {
                // Network failures are reported as EmptyOutcome without the exception. Any other
                // Throwable is wrapped in GeneralError.
                val networkError = isNetworkError(ex)
                if (networkError) {
                    results.value = Outcome.EmptyOutcome
                } else {
                    results.value = Outcome.GeneralError(ex)
                }
            }
        }
    }

    /**
     * Result of a selection: NoneTarget marks a suggestion that could not be resolved to a point.
     */
    sealed class SuggestTarget() {
        object NoneTarget : SuggestTarget()
        class AddressTarget(@JvmField val addressPoint: AddressPoint) : SuggestTarget()
        class PickUpPointTarget(@JvmField val pickUpPoint: PickUpPoint) : SuggestTarget()
    }

    /**
     * The factory takes its arguments in a different order from the ViewModel constructor. create
     * reorders them when it builds the instance.
     */
    class RalveFenViewModelFactory(
            private val dispatchersProvider: DispatcherHolder,
            private val deliveryType: DeliveryType,
            private val interactor: RalveFenInteractor
    ):
            ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory ignores modelClass, so the cast holds only when a RalveFenViewModel
            // is requested.
            return RalveFenViewModel(interactor, dispatchersProvider, deliveryType) as T
        }
    }

}
