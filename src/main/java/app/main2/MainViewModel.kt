/*
 * Feeds the main screen's LiveData from several interactor flows and starts the initial data
 * refreshes. The init block launches every flow collection in viewModelScope, so all of them stop
 * when the ViewModel is cleared. After those collectors are launched, it triggers updates of
 * orders, cart, favorites and profile data. The rating-prompt handlers all write the same
 * preference flag.
 */
package app.main2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.suppress
import app.cart.domain.CartUseCase
import app.cart2.CartStorageUseCase
import app.cart2.FavoriteStorageUseCase
import app.cart2.OrdersStorageUseCase
import app.cart2.ProfileStorageUseCase
import app.delivery.DeliveryEstimator
import app.livedata.SingleLiveEvent
import app.prefs.AppPreferences
import app.util2.DispatcherHolder
import auth.AuthUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.cart.domain.PaymentInteractor
import payment.PaymentResult

class MainViewModel(
    mainInteractor: MainInteractor,
    ordersStorageUseCase: OrdersStorageUseCase,
    private val cartUseCase: CartUseCase,
    val appPreferences: AppPreferences,
    private val authUseCase: AuthUseCase,
    @JvmField val tabNavigator: TabNavigator,
    cartStorageUseCase: CartStorageUseCase,
    favoriteStorageUseCase: FavoriteStorageUseCase,
    profileStorageUseCase: ProfileStorageUseCase,
    dispatchersProvider: DispatcherHolder,
    appEvent: DeliveryEstimator,
    paymentInteractor: PaymentInteractor
) : ViewModel() {

    val badgeCount = MutableLiveData<Int>()
    val selectedTab = SingleLiveEvent<Tab>()
    val screenState = MutableLiveData<MainEvent>()
    /**
     * Only Succeeded and Failed payment results are posted here.
     */
    val cartEvents = SingleLiveEvent<PaymentResult>()
    private var collectJob : Job? = null


    init {
        // Each value emitted by receiveRuiningOut logs the user out through authUseCase.
        appEvent.receiveRuiningOut()
            .onEach { authUseCase.logout() }
            .launchIn(viewModelScope)

        // flowOn moves only the upstream getCartData work to the IO dispatcher, while onEach runs
        // in viewModelScope's context, where setting LiveData.value is allowed.
        mainInteractor.getCartData()
            .flowOn(dispatchersProvider.ioDispatcher)
            .onEach { count -> badgeCount.value = count }
            .launchIn(viewModelScope)

        mainInteractor.checkNetwork()
            .onEach { isOnline -> mainInteractor.checkUpdate(isOnline) }
            .launchIn(viewModelScope)

        // catch sits before onEach, so it handles only errors from getMainEvents. After an error
        // the flow completes, and screenState receives no further events.
        collectJob = mainInteractor.getMainEvents()
            .flowOn(dispatchersProvider.mainDispatcher)
            .catch { it.suppress() }
            .onEach { event ->
                screenState.value = event // Display the event
            }.launchIn(viewModelScope)

        tabNavigator.getTabEvents()
            .flowOn(dispatchersProvider.ioDispatcher)
            .onEach { tab -> selectedTab.value = tab }
            .launchIn(viewModelScope)

        paymentInteractor.paymentsDataStore.getTransaction()
            .flowOn(dispatchersProvider.mainDispatcher)
            .onEach { result ->
                cartUseCase.refresh()
                // cartUseCase.refresh() has already run for every result, including Redirect and
                // any other subtype. The branches only decide which results reach cartEvents.
                when (result) {
                    is PaymentResult.Succeeded,
                    is PaymentResult.Failed -> cartEvents.value = result
                    is PaymentResult.Redirect -> {}
                    else -> Unit
                }
            }.launchIn(viewModelScope)


        // These calls run synchronously during construction, except updateCartData, which runs
        // inside a coroutine on the main dispatcher.
        ordersStorageUseCase.updateOrdersData()
        cartStorageUseCase.updateCartPull()
        viewModelScope.launch(dispatchersProvider.mainDispatcher) {
            cartStorageUseCase.updateCartData()
        }
        favoriteStorageUseCase.importFavorites()
        profileStorageUseCase.updateProfileData()
    }

    fun disableRateDialog() {
        // Writing false to "show_rate_key" turns off the rating prompt. Both reload and
        // onDialogConfirmed delegate here.
        appPreferences.applyData { putBoolean("show_rate_key", false) }
    }

    /** "Rate" in the rating prompt: the prompt is not shown again. */
    fun reload() = disableRateDialog()

    /** "No, thanks" in the rating prompt: the prompt is not shown again. */
    fun onDialogConfirmed() = disableRateDialog()
}
