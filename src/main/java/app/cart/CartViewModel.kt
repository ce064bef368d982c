/*
 * Holds the cart screen's state and turns events from the cart use case, Google Pay, stored
 * payment results and connectivity into LiveData values and one-off events for the view. The init
 * block starts five flow collectors in viewModelScope, so they run from construction until the
 * model is cleared, and three of them pass upstream errors to suppress. syncCart refreshes the
 * cart and, when Google Pay is enabled for the cart, checks readiness. The readiness answer comes
 * back through the payment flow, which stores it on the cart use case and asks for a new cart
 * build. A successful Google Pay result puts its token into the pending transaction and pays for
 * it; other results become payment results.
 */
package app.cart

import android.app.Application
import android.database.DataSetObserver
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart.domain.CartFlowTransform
import app.cart.domain.CartInteractor
import app.cart.domain.PaymentInteractor
import app.checkout.Country
import app.checkout.DataState
import app.checkout.Sentinel
import app.checkout2.DeliveryState
import app.chooseCountry.CountryRepository
import app.googlepay.GooglePayService
import app.googlepay.state.GooglePayState
import app.holder.ValueHolder
import app.livedata.SingleLiveEvent
import app.main2.MainRepository
import app.main2.TabNavigator
import app.network.NetworkManager
import app.orderstatus.OrderStatusService
import app.prefs.AppPreferences
import app.promo.PromoState
import app.resources.StringResources
import app.util.isNetworkError
import app.util.suppress
import app.util2.DispatcherHolder
import auth.AuthUseCase
import com.melrovio.il.R
import com.melrovio.il.screens.cart.model.CardToken
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.PaymentError
import payment.PaymentResult
import payment.PendingTransaction
import com.github.terrakok.cicerone.Router
import com.google.i18n.phonenumbers.PhoneNumberUtil

class CartViewModel(
    val mainRepository: MainRepository,
    @JvmField val cartInteractor: CartInteractor,
    @JvmField val tabsRouter: Router,
    val tabNavigator: TabNavigator,
    val appPreferences: AppPreferences,
    val phoneNumberUtil: PhoneNumberUtil,
    val googlePayService: GooglePayService,
    val paymentInteractor: PaymentInteractor,
    @JvmField val stringResources: StringResources,
    @JvmField val dispatchersProvider: DispatcherHolder,
    val authUseCase: AuthUseCase,
    networkManager: NetworkManager,
    val application: Application,
    val activityNavigator: ValueHolder<Router>,
    val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    val countryInfoProvider: CountryRepository,
    val orderStatusService: OrderStatusService
) : ViewModel() {
    @JvmField val cartItems: CartValidations = CartValidations()
    /**
     * Only ever set to false in this class, in syncCart's finally block.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as Sentinel.Empty until the refresh collector publishes the first built delivery
     * state.
     */
    val cartState: MutableLiveData<Sentinel<DeliveryState>> = MutableLiveData(Sentinel.Empty)
    val refreshTrigger = SingleLiveEvent<Int>()
    val paymentResult = SingleLiveEvent<PaymentResult>()
    val errorMessage = SingleLiveEvent<String>()
    val showEvent = SingleLiveEvent<Unit>()
    val progressEvent = SingleLiveEvent<Boolean>()
    /**
     * Last connectivity state seen. It starts false, so the first true emission counts as a
     * reconnect and triggers a sync.
     */
    var online = false

    /**
     * The delivery company chosen in the checkout (its id, handed on by PromoApplyAction): on each
     * change it becomes the stored delivery that prices the cart and the order, and the cart is
     * built again.
     */
    @JvmField val promo = PromoState().apply {
        changes.registerObserver(object : DataSetObserver() {
            override fun onChanged() {
                // A null code is stored as an empty string. The delivery is stored before the
                // refresh request so the new build prices with it.
                appPreferences.setDelivery(code.value.orEmpty())
                cartInteractor.cartUseCase.requestRefresh()
            }
        })
    }

    /** The dispatchers, under the name the Java actions read. */
    @JvmField val dispatchers: DispatcherHolder = dispatchersProvider

    /**
     * Read from the repository on every access and never cached, so a country change shows up on
     * the next read.
     */
    val countryInfo: Country get() = countryInfoProvider.getCurrentCountry()

    /** Reloads the cart (the same as [syncCart]). */
    fun reload() = syncCart()

    /**
     * Refreshes on the main dispatcher inside a coroutine started on the default one. A throw from
     * the refresh or the readiness check becomes an error message rather than crashing the scope.
     */
    fun syncCart() {
        viewModelScope.launch(dispatchersProvider.defaultDispatcher()) {
            try {
                withContext(dispatchersProvider.mainDispatcher()) {
                    cartInteractor.cartUseCase.refreshCart()
                    if (cartInteractor.cartUseCase.isGooglePayEnabled())
                        googlePayService.checkReadiness()
                }
            } catch (throwable: Throwable) {
                // Network failures get their own message, and any other throwable gets the generic
                // one.
                val errorResourceId: Int =
                    if (throwable.isNetworkError()) R.string.error_network else R.string.error
                errorMessage.value = stringResources.getString(errorResourceId)
            } finally {
                // Runs on success and on failure alike, so the loading flag never stays on after a
                // sync.
                isLoading.value = false
            }
        }
    }

    /**
     * Builds the model from the same dependencies, passing each one to the constructor parameter
     * of the same name.
     */
    class Factory(
        private val mainRepository: MainRepository,
        private val cartInteractor: CartInteractor,
        private val tabsRouter: Router,
        private val tabNavigator: TabNavigator,
        private val networkManager: NetworkManager,
        private val appPreferences: AppPreferences,
        private val googlePayService: GooglePayService,
        private val paymentInteractor: PaymentInteractor,
        private val stringResources: StringResources,
        private val dispatchersProvider: DispatcherHolder,
        private val authUseCase: AuthUseCase,
        private val phoneNumberUtil: PhoneNumberUtil,
        private val application: Application,
        private val activityNavigator: ValueHolder<Router>,
        private val remoteConfigurationDataSource: RemoteConfigurationDataSource,
        private val countryInfoProvider: CountryRepository,
        private val orderStatusService: OrderStatusService
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always constructs a CartViewModel, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CartViewModel(
                mainRepository = mainRepository,
                cartInteractor = cartInteractor,
                tabsRouter = tabsRouter,
                tabNavigator = tabNavigator,
                appPreferences = appPreferences,
                phoneNumberUtil = phoneNumberUtil,
                googlePayService = googlePayService,
                paymentInteractor = paymentInteractor,
                stringResources = stringResources,
                dispatchersProvider = dispatchersProvider,
                authUseCase = authUseCase,
                networkManager = networkManager,
                application = application,
                activityNavigator = activityNavigator,
                remoteConfigurationDataSource = remoteConfigurationDataSource,
                countryInfoProvider = countryInfoProvider,
                orderStatusService = orderStatusService
            ) as T
        }
    }

    init {
        val cartUseCase = cartInteractor.cartUseCase
        // Because catch comes before onEach, an upstream error goes to suppress and completes this
        // collection, so later payment states are no longer seen.
        googlePayService.paymentResultFlow
            .flowOn(dispatchersProvider.mainDispatcher())
            .catch { it.suppress() }
            .onEach { result: GooglePayState ->
                when (result) {
                    is GooglePayState.Success -> {
                        val payment = result.paymentResponse
                        val pendingTransactionUseCase = paymentInteractor.pendingTransactionUseCase
                        val pendingTransaction = pendingTransactionUseCase.transaction
                        val deferredPayment = pendingTransaction?.run {
                            // The token string is encoded as UTF-8 bytes and then as Base64 with
                            // NO_WRAP, so no line breaks are added, before it is trimmed and
                            // wrapped in a CardToken.
                            val tokenData = payment.paymentMethodData.tokenizationData.token
                            val tokenBytes = tokenData.toByteArray(Charsets.UTF_8)
                            val token = Base64.encodeToString(tokenBytes, Base64.NO_WRAP)

                            val normalizedToken = token.trim()
                            // Only the payment token inside the order request changes.
                            // pendingOrder and sticker are passed on with the values they already
                            // hold.
                            val paymentNormalized = copy(
                                orderRequest = orderRequest.copy(
                                    payment = orderRequest.payment.copy(
                                        token = CardToken(normalizedToken)
                                    )
                                ),
                                pendingOrder = pendingOrder,
                                sticker = sticker
                            )
                            // Writes the tokenized copy back, so any later reader of the pending
                            // transaction sees the token as well.
                            pendingTransactionUseCase.transaction = paymentNormalized

                            paymentNormalized
                        }
                        // A success with no pending transaction cannot be paid, so it is reported
                        // as a failure with the unknown bank error code.
                        if (deferredPayment != null) {
                            // Payment suspends, so it is launched separately and the collector
                            // keeps taking Google Pay states. It is cancelled with the view model.
                            viewModelScope.launch {
                                deferredPayment.payForOrder()
                            }
                        } else {
                            paymentResult.value =
                                PaymentResult.Failed(PaymentError.UNKNOWN_BANK_ERROR.code)
                        }
                    }

                    is GooglePayState.Failure -> {
                        // The failure is reported under the error's enum name, not a numeric code.
                        paymentResult.value = PaymentResult.Failed(result.error.name)
                    }

                    is GooglePayState.Idle -> {
                        // An idle state reaching this collector is shown to the view as a
                        // cancelled payment.
                        paymentResult.value = PaymentResult.Cancelled.INSTANCE
                    }

                    is GooglePayState.Readiness -> {
                        // The readiness flag is stored before the refresh request, so the rebuilt
                        // cart sees the new value.
                        cartUseCase.ready = result.isReady
                        cartUseCase.requestRefresh()
                    }
                }
            }
            .launchIn(viewModelScope)

        cartUseCase.refreshEvents.flowWith(CartFlowTransform(cartUseCase))
            .flowOn(dispatchersProvider.mainDispatcher())
            .catch { it.suppress() }
            .onEach {
                // Each built delivery state is wrapped as data and replaces whatever cartState
                // held.
                cartState.value = DataState.Data(it)
            }
            .launchIn(viewModelScope)

        cartInteractor.cartUseCase.updateEvents
            .receiveAsFlow()
            .flowOn(dispatchersProvider.mainDispatcher())
            .catch { it.suppress() }
            .onEach {
                // Only the event matters here; the value 0 carries no meaning.
                refreshTrigger.value = 0
            }
            .launchIn(viewModelScope)

        paymentInteractor.paymentsDataStore.paymentResults
            .flowOn(dispatchersProvider.mainDispatcher())
            .onEach {
                // Unlike three of the other collectors, this one has no catch, so an upstream
                // error is not passed to suppress.
                paymentResult.value = it
            }
            .launchIn(viewModelScope)

        networkManager.observeConnectivity()
            .flowOn(dispatchersProvider.mainDispatcher())
            .onEach { state: Boolean ->
                // Resync the cart when the connection comes back
                if (state) {
                    // Syncs only on a change from offline to online. For the states true, true,
                    // false, true, it syncs on the first and the fourth.
                    if (online != state) {
                        syncCart()
                    }
                }
                online = state
            }.launchIn(viewModelScope)
    }

    /** Pays for this transaction (the Google Pay token now in it) as the cart's pay action does. */
    private suspend fun PendingTransaction.payForOrder() = payForOrder(this@CartViewModel, this)
}
