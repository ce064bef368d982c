package app.pickuppoint

import app.chooseCountry.CountryRepository
import app.pickup.DeliveryType
import app.util2.DispatcherHolder
import com.melrovio.il.screens.pickupPoints.AddressPoint
import com.melrovio.il.screens.pickupPoints.DeliveryData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * [PickUpUseCase] manages the state of delivery-related data.
 * It coordinates between the repository layer and its callers by combining the cached delivery data
 * with the selected delivery options and providing a reactive stream of the current delivery state.
 */
class PickUpUseCase(
    private val repository: PickUpRepository,
    internal val countryInfoProvider: CountryRepository,
    internal val dispatchers: DispatcherHolder
) {
    // Internal coroutine scope with error handling
    private val scope = CoroutineScope(
        dispatchers.mainDispatcher +
                SupervisorJob() +
                CoroutineExceptionHandler { _, throwable ->
                    // Exceptions from this scope are ignored
                }
    )
    // Stores lazily computed delivery data; allows deferred access
    private var deliveryDataDeferred: Deferred<DeliveryData>? = null
    // Shared flow for broadcasting the current delivery data to collectors
    internal val deliveryDataFlow = MutableSharedFlow<DeliveryData>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Requires at least one earlier emission, such as from load(); with an empty replay cache,
     * first() throws NoSuchElementException.
     */
    suspend fun applyDeliveryData() = withContext(dispatchers.mainDispatcher){
        repository.setDeliveryData(deliveryDataFlow.replayCache.first())
    }

    /**
     * Uses the cached country when stored delivery data exists, otherwise the current country.
     */
    suspend fun getCapitalCoordinates() = with(repository.getDeliveryDataCache()?.country ?: getCapitalCity()) {
        capital.coordinates
    }

    internal fun getCapitalCity() = countryInfoProvider.getCurrentCountry()

    /**
     * Prefers coordinates from the last emitted delivery data and falls back to the capital's
     * coordinates before any emission.
     */
    suspend fun getCoordinates() = deliveryDataFlow.replayCache.firstOrNull()?.coordinates ?: getCapitalCoordinates()

    /**
     * The first call starts the lookup and keeps its Deferred, so later calls await that same
     * result instead of reading the repository again.
     * A result of another country than the current one is read again for the current country.
     */
    internal suspend fun getDeliveryData(): DeliveryData =
        deliveryDataDeferred?.await()?.takeIf { it.country == countryInfoProvider.getCurrentCountry() } ?: scope.async {
            // Without cached data, starts in pickup-point mode with no address or point, in the
            // current country.
            repository.getDeliveryDataCache() ?: DeliveryData(
                addressPoint = null,
                pickupPoint = null,
                selectedMode = DeliveryType.PickupPoint,
                country = countryInfoProvider.getCurrentCountry()
            )
        }.also {
            deliveryDataDeferred = it
        }.await()

    /**
     * Loads current delivery data and emits it into the shared flow for reactive observers.
     */
    suspend fun load() {
        // With replay 1 and DROP_OLDEST, tryEmit never fails, and new collectors get only the
        // newest value.
        deliveryDataFlow.tryEmit(getDeliveryData())
    }

    /**
     * Called when the courier delivery address changes.
     * Updates the delivery data with the new address and switches the mode to courier.
     *
     * @param addressPoint The new courier address, or null.
     */
    suspend fun onCourierAddressChanged(addressPoint: AddressPoint?) {
        val deliveryData = getDeliveryData()
        // Falls back to the current country when the address, its office or the locale lookup
        // gives null.
        val country = addressPoint?.deliveryZoneOffice?.let {
            countryInfoProvider.findCountry(it.locale)
        } ?: getCapitalCity()
        // The selected pickup point is kept only while the country stays the same
        val pickupPoint = if (country == deliveryData.country) deliveryData.pickupPoint else null
        // Copies from the loaded data, not the last emitted value, so earlier setMode emissions
        // are not carried over.
        deliveryDataFlow.tryEmit(
            getDeliveryData().copy(
                addressPoint = addressPoint,
                pickupPoint = pickupPoint,
                selectedMode = DeliveryType.Courier,
                country = country
            )
        )
    }

    /**
     * Sets the delivery mode.
     *
     * @param mode The selected delivery mode.
     */
    suspend fun setMode(mode: DeliveryType) {
        deliveryDataFlow.tryEmit(getDeliveryData().copy(selectedMode = mode))
    }

    /**
     * Provides a read-only [SharedFlow] representation of the current delivery data flow.
     */
    fun getDeliveryDataFlow(): SharedFlow<DeliveryData> = deliveryDataFlow.asSharedFlow()
}
