/*
 * Holds the state of the order details screen: a header computed once from the order, the items
 * list as a loading, data or failure state, and one-shot events for the fragment. On creation it
 * shows cached items first and then replaces them with a network load; update() repeats only the
 * network load. All loads run in viewModelScope under one exception handler, which turns a failure
 * into an item state for the fragment to show.
 */
package app.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.Country
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import app.livedata.SingleLiveEvent
import app.main2.Tab
import app.main2.TabNavigator
import app.order.items.OrderItemModel
import app.resources.StringResources
import app.util.formatPrice
import app.util.isNetworkError
import com.github.terrakok.cicerone.Router
import com.melrovio.il.R
import com.melrovio.il.screens.order.OrderModel
import java.io.EOFException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import order.interactor.OrderInteractor

class OrderDetailedViewModel(
        val orderModel: OrderModel,
        @JvmField val router: Router,
        val orderInteractor: OrderInteractor,

        @JvmField val stringResources: StringResources,
        @JvmField val country: Country,
        /** The main screen's tabs, for the "to the shop" button. */
        private val tabNavigator: TabNavigator
) : ViewModel() {

    /** The "to the shop" button (ClickDispatcher kind 12) switches tabs through this view model. */
    val tabSwitcher: OrderDetailedViewModel get() = this

    /** Selects a tab of the main screen through the app's tab navigator. */
    fun switchTo(tab: Tab) = tabNavigator.selectTab(tab)

    /** Support was asked for: the order's country gives the address. */
    @JvmField
    val updateSupport = SingleLiveEvent<Country>()

    /** A shipment's status history was asked for: rid, shard key and name. */
    @JvmField
    val shipmentDetails = SingleLiveEvent<Triple<String, String, String>>()

    /**
     * Computed on first read. The date formatter gets 1000 * timestamp, so timestamp is taken as
     * seconds and turned into milliseconds. Items are counted by their idsInOrder, not by entries:
     * two entries with 2 and 3 ids give 5, and that count also picks the plural form.
     */
    val header: Lazy<OrderHeader> = lazy(LazyThreadSafetyMode.NONE) {
        val mapper = orderInteractor.mapper
        // The country used for price formatting is looked up from the upper-cased order locale,
        // apart from the country constructor parameter.
        val country = mapper.countryRepository.findCountry(orderModel.locale.uppercase())
        val itemsCount = orderModel.items.fold(0) { value, item ->
            value + item.idsInOrder.size
        }

        val price = formatPrice(orderModel.payment.totalCost, country.priceInfo)
        val itemsCountDescription = mapper.stringResources.getQuantityString(R.plurals.items_plurals, itemsCount, itemsCount)

        OrderHeader(
            mapper.dateFormatter.formatDayFullMonthYear.format(1000 * orderModel.timestamp),
            mapper.stringResources.getString(R.string.priceAndCount, price, itemsCountDescription)
        )
    }

    /**
     * Starts in the loading state, so an observer attached before the first load sees the spinner.
     */
    val itemsLiveData = MutableLiveData<Sentinel<List<OrderItemModel>>>(Sentinel.Instance)
    val priceLiveData = SingleLiveEvent<Triple<String, String, String>>()
    val titleLiveData = SingleLiveEvent<String>()

    // An empty response body ends in EOFException and means "no items".
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        when (throwable) {
            is EOFException -> itemsLiveData.value = DataState.Empty
            else -> when {
                // Network errors get their own state, apart from other failures, which carry the
                // throwable.
                throwable.isNetworkError() -> itemsLiveData.value = Outcome.NetworkFailure
                else -> {
                    itemsLiveData.value = Outcome.Failure(throwable)
                }
            }
        }
    }

    init {
        // Cache first, then network, in one coroutine: if the cache read throws, the handler sets
        // an error state and the network load is skipped.
        viewModelScope.launch(errorHandler) {
            itemsLiveData.value = Sentinel.Instance
            val items = orderInteractor.loadFromCache(orderModel)
            itemsLiveData.value = DataState.Data(items)
            loadItems()
        }
    }

    fun update() {
        viewModelScope.launch(errorHandler) {
            loadItems()
        }
    }

    /**
     * Called from init, update() and loadFromNetwork; each successful call replaces the whole
     * list.
     */
    private suspend fun loadItems() {
        val items = orderInteractor.load(orderModel)
        itemsLiveData.value = DataState.Data(items)
    }

    companion object {
        /** The network load of an order's items, by the name LoadFromNetworkContinuation resumes. */
        @JvmStatic
        suspend fun loadFromNetwork(viewModel: OrderDetailedViewModel) = viewModel.loadItems()
    }

    class Factory(
        private val orderModel: OrderModel,
        private val router: Router,
        private val orderInteractor: OrderInteractor,
        private val stringResources: StringResources,
        private val country: Country,
        private val tabNavigator: TabNavigator
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked: whatever class is requested, an OrderDetailedViewModel is
         * returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OrderDetailedViewModel(
                orderModel,
                router,
                orderInteractor,
                stringResources,
                country,
                tabNavigator
            ) as T
        }
    }
}
