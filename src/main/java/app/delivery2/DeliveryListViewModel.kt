/*
 * Builds the delivery list screen's state from orders and publishes it through state. On creation
 * it fetches the account, shows cached orders if any exist, then loads remote orders and replaces
 * them. refreshData repeats only the remote step and rejects a missing account. Both paths call
 * loadOrders, which adds tracker data and statuses from the interactor. IO work runs on the
 * interactor's io dispatcher, and state is set back on the coroutine's own context.
 */
package app.delivery2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import com.github.terrakok.cicerone.Router
import app.main2.TabNavigator
import app.orders.adapter.DeliveryItem
import app.livedata.SingleLiveEvent
import androidx.lifecycle.viewModelScope
import auth.AuthUseCase
import com.melrovio.il.common.auth.AccountData
import com.melrovio.il.screens.order.OrderModel
import app.main2.Tab
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeliveryListViewModel(
    @JvmField val router: Router,
    private val interactor: DeliveryListInteractor,
    private val tabNavigator: TabNavigator,
    authUseCase: AuthUseCase,
) : ViewModel() {

    /**
     * Holds Sentinel.SentinelImpl while loading, then DataState.Data or DataState.EmptyData, or
     * Outcome.GeneralError when a call throws.
     */
    val state = MutableLiveData<Sentinel<List<DeliveryItem>>>()

    @JvmField
    val events = SingleLiveEvent<ViewState>()

    init {
        viewModelScope.launch {
            try {
                val accountData = withContext(interactor.dispatchers.io) {
                    getAccountDataContinuation(interactor)
                }

                // Loading is signalled only after the account fetch succeeds, so a failure there
                // goes straight to the error state.
                state.value = Sentinel.SentinelImpl

                // если есть кеш заказов, то показываем их пользователю
                val cachedOrders = withContext(interactor.dispatchers.io) {
                    interactor.getOrdersCache(accountData)
                }

                // Cached rows are built with null statuses and tracker data, because those come
                // only from the remote pass.
                val items = interactor.getDeliveryItems(accountData, cachedOrders, null, null)

                // An empty cache leaves the loading state in place until the remote result
                // arrives.
                if (items.isNotEmpty()) {
                    state.value = DataState.Data(items)
                }

                // получаем заказы с сервера
                val orders = withContext(interactor.dispatchers.io) {
                    getOrdersRemoteContinuation(interactor, accountData)
                }

                val data = loadOrders(orders, accountData)

                // Here emptiness is judged by the fetched orders, not by the built rows.
                state.value = if (orders.isEmpty()) {
                    DataState.EmptyData
                } else {
                    DataState.Data(data)
                }
            } catch (e: Throwable) {
                state.value = Outcome.GeneralError(e)
            }
        }
    }

    fun refreshData() {
        viewModelScope.launch {
            state.value = Sentinel.SentinelImpl

            try {
                val accountData = withContext(interactor.dispatchers.io) {
                    getAccountDataContinuation(interactor)
                }

                // Unlike the first load, a refresh stops with an error when no account is
                // available.
                if (accountData == null) {
                    state.value = Outcome.GeneralError(Exception())
                    return@launch
                }

                val orders = withContext(interactor.dispatchers.io) {
                    getOrdersRemoteContinuation(interactor, accountData)
                }

                val data = loadOrders(orders, accountData)

                // Here emptiness is judged by the built rows. For example, three orders that yield
                // no rows end as EmptyData.
                state.value = if (data.isEmpty()) {
                    DataState.EmptyData
                } else {
                    DataState.Data(data)
                }
            } catch (e: Throwable) {
                state.value = Outcome.GeneralError(e)
            }
        }
    }

    /**
     * This and retryRequest are plain aliases, so every reload path behaves the same.
     */
    fun refreshOrders() = refreshData()

    fun retryRequest() = refreshData()

    /** The empty list's button leads to the shop tab. */
    fun openShop() = tabNavigator.selectTab(Tab.SHOP)

    /**
     * A failure in either sub-load sets an error state but yields null, and the rows are still
     * built. The caller's later assignment to state then replaces that error.
     */
    private suspend fun loadOrders(
        orders: List<OrderModel>,
        accountData: AccountData?
    ): List<DeliveryItem> {
        // Tracker data is loaded before statuses, one after the other, each on the io dispatcher.
        val trackerData = try {
            withContext(interactor.dispatchers.io) {
                orderProductsStatusTrackerLoader(orders, interactor)
            }
        } catch (e: Exception) {
            state.value = Outcome.GeneralError(e)
            null
        }

        val orderStatuses = try {
            withContext(interactor.dispatchers.io) {
                orderStatusLoader(orders, interactor, accountData?.token)
            }
        } catch (e: Exception) {
            state.value = Outcome.GeneralError(e)
            null
        }

        return interactor.getDeliveryItems(
            accountData,
            orders,
            orderStatuses,
            trackerData
        )
    }

    /**
     * Lets callers outside the instance reach the private loadOrders.
     */
    companion object {
        /** The static form GetRemoteItemsContinuation resumes: no orders give no rows. */
        @JvmStatic
        suspend fun loadOrders(viewModel: DeliveryListViewModel, orders: List<OrderModel>?, accountData: AccountData?) =
            viewModel.loadOrders(orders.orEmpty(), accountData)
    }

    class Factory(
        private val router: Router,
        private val interactor: DeliveryListInteractor,
        private val tabNavigator: TabNavigator,
        private val authUseCase: AuthUseCase,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always creates this ViewModel, so the cast holds only when
            // this class is requested.
            return DeliveryListViewModel(router, interactor, tabNavigator, authUseCase) as T
        }
    }
}
