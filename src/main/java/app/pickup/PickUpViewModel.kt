/*
 * Drives a screen that offers delivery either to a pickup point or by courier. It turns delivery
 * data from PickUpUseCase and the interactor's point list into LiveData states, one-shot
 * map-centring events and a debounced stream of DeliveryRequest values. Three collectors started
 * in init share this state: deliveryDataFlow picks a ScreenState and a request, then feeds
 * deliveryRequests and pickUpRequests, which in turn update the points, the map and requestState.
 * User actions write pickUpState directly, push new requests and may start a lookup held in job,
 * which back navigation can cancel.
 */
package app.pickup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import com.github.terrakok.cicerone.Router
import app.holder.ValueHolder
import app.livedata.SingleLiveEvent
import app.pickuppoint.PickUpInteractor
import app.pickuppoint.PickUpUseCase
import app.pickuppoint.changeAddress
import app.pickuppoint.getPointDetails
import app.pickuppoint.onPickUpPointSelected
import app.pickuppoint.updatePickUpPoints
import app.util2.DispatcherHolder
import com.melrovio.il.R
import com.melrovio.il.data.Coordinates
import com.melrovio.il.screens.pickupPoints.AddressPoint
import com.melrovio.il.screens.pickupPoints.DeliveryData
import com.melrovio.il.screens.pickupPoints.PickUpPoint
import com.melrovio.il.screens.pickupPoints.PickUpPointDetail
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built by PickUpViewModelFactory below; all collectors run in viewModelScope and stop when the
 * model is cleared.
 */
class PickUpViewModel(
    private val activityNavigatorCore: ValueHolder<Router>,
    internal val pickUpUseCase: PickUpUseCase,
    @JvmField val dispatchersProvider: DispatcherHolder,
    internal val pickUpInteractor: PickUpInteractor
) : ViewModel() {

    /**
     * Holds only the most recent launch from onPickUpPointSelected or onCourierAddressChanged,
     * because each call overwrites it, so onBackPressed can cancel only that latest lookup.
     */
    private var job: Job? = null
    /**
     * With replay 1 and DROP_OLDEST the buffer never fills, so emit never suspends and a collector
     * always sees the newest value.
     */
    private val deliveryRequests = MutableSharedFlow<DeliveryData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The second element is courier coordinates that the collector hands to
     * onCourierAddressChanged; tryEmit here cannot fail for the same buffer reason as above.
     */
    private val pickUpRequests = MutableSharedFlow<Pair<DeliveryRequest, Coordinates?>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Starts as a pickup request with zero delay until the debounced stream writes its first
     * value.
     */
    val requestState = MutableLiveData<DeliveryRequest>(DeliveryRequest.PickUpRequest.PickUpDelayedRequest())

    val reloadSignal: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Starts idle, so a back press before any data arrives exits the screen.
     */
    val pickUpState: MutableLiveData<ScreenState> = MutableLiveData(ScreenState.PickUpState.PickUpIdle)
    val mapCenter: SingleLiveEvent<Pair<Coordinates, Float>> = SingleLiveEvent()
    /**
     * Reset to Sentinel.Instance while a refresh runs, then replaced by DataState.Data,
     * DataState.EmptyData or Outcome.GeneralError.
     */
    val pickUpPoints = MutableLiveData<Sentinel<List<PickUpPoint>>>(Sentinel.Instance)
    val selectedPickUpPoint = SingleLiveEvent<PickUpPoint>()
    val closeSignal = SingleLiveEvent<Unit>()

    init {
        // Only changes of selectedMode or of the point list pass through, so a later update with the
        // same mode and points does not refresh the list or re-send the selected point.
        deliveryRequests.combine(pickUpInteractor.selectionFlow, ::Pair).flowOn(dispatchersProvider.mainDispatcher).distinctUntilChangedBy { (deliveryData, update) ->
            deliveryData.selectedMode to update
        }.onEach { (deliveryData, update) ->
            if (deliveryData.selectedMode == DeliveryType.PickupPoint) {
                // The point detail is rebuilt as a PickUpPoint whose position is the list
                // [latitude, longitude].
                deliveryData.pickupPoint?.also { selectedPickUpPoint.send(PickUpPoint(listOf(it.coordinates.latitude, it.coordinates.longitude), it.officeId, it.pointType, it.officeAddress, it.locale)) }
                pickUpPoints.value = DataState.Data(update)
            } else {
                // In courier mode the map is centred on the delivery coordinates at DEFAULT_ZOOM
                // 11 and the point list is cleared.
                deliveryData.coordinates?.also { mapCenter.send(it to DEFAULT_ZOOM) }
                pickUpPoints.value = DataState.EmptyData
            }
        }.launchIn(viewModelScope)

        // Each request is held back for its own delay before it is applied.
        pickUpRequests.debounce { (pickUpRequest, _) ->
            pickUpRequest.delay
        }.distinctUntilChanged().onEach { (request, coordinates) ->
            if (request is DeliveryRequest.PickUpRequest.PickUpCoordinatesRequest) {
                // Request classes do not override equals, so distinctUntilChanged only drops the
                // very same pair emitted twice; a null coordinate skips the map move but still
                // updates requestState.
                request.coordinates?.also {
                    mapCenter.send(it to PICKUP_ZOOM)
                }
            }

            if (request is DeliveryRequest.CourierRequest.CourierCoordinatesRequest) {
                request.coordinates?.also {
                    mapCenter.send(it to COURIER_ZOOM)
                }
            }

            // Runs for both courier request types whenever the pair carries coordinates.
            if (request is DeliveryRequest.CourierRequest) {
                coordinates?.also {
                    onCourierAddressChanged(it)
                }
            }

            // Written last, after any map event, so observers of requestState see the request that
            // has already moved the map.
            requestState.value = request
        }.launchIn(viewModelScope)

        // The order below matters: deliveryRequests is fed first so the point list follows the
        // mode, then the screen state, then the request that may move the map.
        pickUpUseCase.deliveryDataFlow.onEach { deliveryData ->
            val screenState: Pair<ScreenState, DeliveryRequest> = when (deliveryData.selectedMode) {
                DeliveryType.PickupPoint -> {
                    // A chosen point gives the loaded state and a request debounced by 30 ms, so a
                    // newer request within that window replaces it.
                    deliveryData.pickupPoint?.let { pickUpPointDetail ->
                        ScreenState.PickUpState.PickUpDetailLoaded(pickUpPointDetail) to DeliveryRequest.PickUpRequest.PickUpDelayedRequest(30)
                    } ?: run {
                        // With no point yet the screen goes idle and, after a zero delay, centres
                        // on the capital coordinates at PICKUP_ZOOM 7.
                        ScreenState.PickUpState.PickUpIdle to DeliveryRequest.PickUpRequest.PickUpCoordinatesRequest(coordinates = pickUpInteractor.coordinatesRepository.getCapitalCoordinates())
                    }
                }

                DeliveryType.Courier -> {
                    // A chosen address gives CourierEmptyRequest, whose fixed delay is 30 ms;
                    // otherwise the map is centred on the capital at COURIER_ZOOM 15.
                    deliveryData.addressPoint?.let { addressPoint ->
                        ScreenState.CourierState.CourierAddressSelected(addressPoint) to DeliveryRequest.CourierRequest.CourierEmptyRequest()
                    } ?: run {
                        ScreenState.CourierState.CourierIdle to DeliveryRequest.CourierRequest.CourierCoordinatesRequest(coordinates = pickUpInteractor.coordinatesRepository.getCapitalCoordinates())
                    }
                }
            }
            deliveryRequests.emit(deliveryData)
            pickUpState.value = screenState.first
            pickUpRequests.emit(screenState.second to null)
        }.launchIn(viewModelScope)

        // Refreshes the point list once when the model is created.
        updatePickUpPoints()

        // Loading runs off the main dispatcher; its results reach the screen only through
        // deliveryDataFlow above.
        viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
            pickUpUseCase.load()
        }
    }

    /**
     * Idle states are matched before the broader CourierState and PickUpState branches, because
     * the idle objects belong to those branches too.
     */
    fun onBackPressed() {
        when (pickUpState.value) {
            is ScreenState.PickUpState.PickUpIdle, is ScreenState.CourierState.CourierIdle -> {
                activityNavigatorCore.value.exit()
            }

            is ScreenState.CourierState -> {
                // Cancelling the running lookup keeps a late result from overwriting the idle
                // state set next.
                job?.takeIf { it.isActive }?.also { it.cancel() }
                pickUpState.value = ScreenState.CourierState.CourierIdle
                // Null coordinates leave the map where it is but still set requestState once the
                // zero delay passes.
                pickUpRequests.tryEmit(DeliveryRequest.CourierRequest.CourierCoordinatesRequest(coordinates = null) to null)
            }

            is ScreenState.PickUpState -> {
                job?.takeIf { it.isActive }?.also { it.cancel() }
                pickUpState.value = ScreenState.PickUpState.PickUpIdle
                pickUpRequests.tryEmit(DeliveryRequest.PickUpRequest.PickUpCoordinatesRequest(coordinates = null) to null)
            }

            // LiveData.value is nullable, so the when must also cover null.
            null -> Unit
        }
    }

    /**
     * The selected state is shown at once, then the detail lookup runs and its result is passed to
     * the use case.
     */
    fun onPickUpPointSelected(pickUpPoint: PickUpPoint) {
        pickUpState.value = ScreenState.PickUpState.PickUpSelected(pickUpPoint)
        pickUpRequests.tryEmit(DeliveryRequest.PickUpRequest.PickUpDelayedRequest() to null)
        job = viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
            runCatching {
                val pointDetails = withContext(pickUpInteractor.dispatchersProvider.mainDispatcher) {
                    pickUpInteractor.getPointDetails(pickUpPoint)
                }
                withContext(pickUpUseCase.dispatchers.mainDispatcher) {
                    pickUpUseCase.onPickUpPointSelected(pointDetails)
                }
            }.onFailure {
                // runCatching also catches cancellation; rethrowing it keeps a cancel from
                // onBackPressed from being shown as PickUpFailed.
                if (it is CancellationException) throw it
                pickUpState.value = ScreenState.PickUpState.PickUpFailed(pickUpPoint)
                pickUpRequests.tryEmit(DeliveryRequest.PickUpRequest.PickUpEmptyRequest() to null)
            }
        }
    }

    /** The selection under the name the banner listeners call it by. */
    fun onPointSelected(pickUpPoint: PickUpPoint) = onPickUpPointSelected(pickUpPoint)

    /**
     * Shares job with the pickup lookup, so starting one replaces the other as the target of a
     * back-press cancel.
     */
    fun onCourierAddressChanged(coordinates: Coordinates) {
        job = viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
            executeWithErrorHandling {
                withContext(pickUpInteractor.dispatchersProvider.mainDispatcher) {
                    pickUpInteractor.changeAddress(coordinates)
                }
            }
        }

    }

    /**
     * On success nothing is written here; only a failure replaces the loading marker, with
     * Outcome.GeneralError carrying the exception.
     */
    fun updatePickUpPoints() {
        viewModelScope.launch(dispatchersProvider.defaultDispatcher) {
            pickUpPoints.value = Sentinel.Instance
            runCatching {
                withContext(pickUpInteractor.dispatchersProvider.mainDispatcher) {
                    pickUpInteractor.updatePickUpPoints()
                }
            }.onFailure {
                pickUpPoints.value = Outcome.GeneralError(it)
            }
        }
    }

    /**
     * Shows CourierLoading before the block runs; on success the state is left for the block's
     * effects to replace.
     */
    internal suspend fun executeWithErrorHandling(block: suspend () -> Unit) {
        runCatching {
            pickUpState.value = ScreenState.CourierState.CourierLoading
            block()
        }.onFailure {
            if (it is CancellationException) throw it
            // Example: PickUpPointNotFoundException shows the addressNotInZone message, and any
            // exception not listed falls back to CourierEmpty.
            val screenState: ScreenState = when (it) {
                is PickUpInteractor.AddressNotSelectedException -> ScreenState.CourierState.CourierMessage(R.string.addressNotFound)
                is PickUpInteractor.PickUpPointNotFoundException -> ScreenState.CourierState.CourierMessage(R.string.addressNotInZone)
                else -> ScreenState.CourierState.CourierEmpty
            }
            // After any non-cancel failure requestState is reset to a pickup coordinates request
            // with no coordinates.
            requestState.value = DeliveryRequest.PickUpRequest.PickUpCoordinatesRequest(coordinates = null)
            pickUpState.value = screenState
        }
    }

    /**
     * kind is carried through unchanged; delay is the debounce timeout in milliseconds applied to
     * pickUpRequests in init.
     */
    sealed class DeliveryRequest(@JvmField val kind: Int, val delay: Long) {
        sealed class PickUpRequest(kind: Int, delay: Long) : DeliveryRequest(kind, delay) {
            class PickUpDelayedRequest(delay: Long = 0L) : PickUpRequest(4, delay)
            class PickUpCoordinatesRequest(delay: Long = 0L, val coordinates: Coordinates?) : PickUpRequest(5, delay)
            class PickUpEmptyRequest : PickUpRequest(3, 0L)
        }

        sealed class CourierRequest(kind: Int, delay: Long) : DeliveryRequest(kind, delay) {
            class CourierCoordinatesRequest(delay: Long = 0L, val coordinates: Coordinates?) : CourierRequest(5, delay)
            class CourierEmptyRequest : CourierRequest(3, 30L)
        }
    }

    /**
     * Split into pickup and courier branches so onBackPressed can return to the idle state of the
     * current mode.
     */
    sealed class ScreenState {
        sealed class PickUpState : ScreenState() {
            class PickUpDetailLoaded(val point: PickUpPointDetail) : PickUpState()
            class PickUpFailed(val point: PickUpPoint) : PickUpState()
            class PickUpSelected(val point: PickUpPoint) : PickUpState()
            object PickUpIdle : PickUpState()
        }

        sealed class CourierState : ScreenState() {
            class CourierAddressSelected(val point: AddressPoint) : CourierState()
            class CourierMessage(val messageId: Int) : CourierState()
            object CourierEmpty : CourierState()
            object CourierLoading : CourierState()
            object CourierIdle : CourierState()
        }
    }

    /**
     * Zoom levels sent with coordinates through mapCenter.
     */
    companion object {
        private const val DEFAULT_ZOOM = 11f
        private const val PICKUP_ZOOM = 7f
        private const val COURIER_ZOOM = 15f
    }

    /**
     * Returns a PickUpViewModel for whichever class is requested, through an unchecked cast to T.
     */
    class PickUpViewModelFactory(
        private val activityNavigatorCore: ValueHolder<Router>,
        private val pickUpUseCase: PickUpUseCase,
        private val dispatchersProvider: DispatcherHolder,
        private val pickUpInteractor: PickUpInteractor
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PickUpViewModel(
                activityNavigatorCore,
                pickUpUseCase,
                dispatchersProvider,
                pickUpInteractor
            ) as T
        }
    }
}
