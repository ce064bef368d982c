package app.cart.domain

import app.cart.RemoteConfigurationDataSource
import app.cart.UiCheckoutData
import app.cart.data.CartRepository
import app.cart.transformer.CartTransformer
import app.cart2.CartStorageUseCase
import app.bankcards.BankCardsUseCase
import app.chooseCountry.CountryRepository
import app.favorites2.FavoritesInteractor
import app.pickuppoint.PickUpRepository
import app.prefs.AppPreferences
import app.util.suppress
import app.util2.DispatcherHolder
import auth.AuthUseCase
import com.melrovio.il.global.model.RemoteConfiguration
import com.melrovio.il.screens.profile.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CartUseCase(
    private val cartRepository: CartRepository,
    private val paymentCardUseCase: PaymentCardUseCase,
    private val favoritesInteractor: FavoritesInteractor,
    private val productUseCase: ProductUseCase,
    private val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    private val appPreferences: AppPreferences,
    private val cartTransformer: CartTransformer,
    private val cartStorageUseCase: CartStorageUseCase,
    private val pickUpRepository: PickUpRepository,
    dispatchersProvider: DispatcherHolder,
    private val bankCardsUseCase: BankCardsUseCase,
    private val authUseCase: AuthUseCase,
    val countryInfoProvider: CountryRepository
) {

    /**
     * Replay of one with DROP_OLDEST keeps only the latest refresh request, so emit and tryEmit
     * never suspend or fail, and a collector that subscribes late still gets one pending request.
     */
    val refreshEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val updateEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val scope = CoroutineScope(dispatchersProvider.mainDispatcher)

    var ready = false

    /**
     * The catch sits before launchIn, so a failure in the product stream stays out of scope and
     * ends this forwarding.
     */
    init {
        // Every product state change triggers a cart refresh request
        productUseCase.stateChannel
            .asSharedFlow()
            .onEach {
                refreshEvents.emit(Unit)
            }.catch { it.suppress() }
            .launchIn(scope)
    }

    /**
     * Reads the configuration through getConfigurationOrCache, so the answer can come from a
     * cached copy.
     */
    suspend fun isGooglePayEnabled(): Boolean {
        val config = remoteConfigurationDataSource.getConfigurationOrCache()
        return config.paymentTypes.any { it == RemoteConfiguration.PaymentType.GooglePay.type }
    }

    /**
     * Configuration loads first. Cart sync runs only when the account has a token, so without one
     * it is skipped while the rest still refresh.
     */
    suspend fun refreshCart() {
        remoteConfigurationDataSource.loadConfiguration()
        authUseCase.getAccountData()?.token?.let {
            cartStorageUseCase.pullCartAndSync(it)
        }
        productUseCase.refreshDeliveryRegion()
        bankCardsUseCase.refresh()
    }

    /**
     * Copies the stored data, so fields the checkout form does not carry keep their stored values.
     */
    suspend fun updateUserData(data: UiCheckoutData): UserData {
        return getUserData().copy(
            name = data.receiver.firstName,
            surname = data.receiver.lastName,
            phone = data.receiver.phoneNumber,
            email = data.receiver.email,
            address = data.address.address,
            city = data.address.city,
            region = data.address.region,
            zipCode = data.address.zip,
            itn = data.receiver.itn,
        ).let { saveUserData(it) }
    }

    suspend fun saveUserData(data: UserData): UserData {
        cartRepository.saveUserData(data)
        return data
    }

    suspend fun getUserData() = cartRepository.getUserData()

    /**
     * Returns true here because the buffer drops the oldest value instead of rejecting.
     */
    fun requestRefresh() = refreshEvents.tryEmit(Unit)

}
