/*
 * Joins address search, the shared delivery data and pickup-point lookup for the courier address
 * picker. Addresses are read from the delivery data's replay cache, changed in place, pushed to
 * addressSelectionFlow and then reported to the use case. Selecting an address first resolves the
 * host pickup point for its coordinates, so the use case only hears of addresses that have one.
 */
package app.pickuppoint

import app.pickuppoint.PickUpUseCase
import app.util2.DispatcherHolder
import com.melrovio.il.data.Coordinates
import com.melrovio.il.screens.pickupPoints.AddressPoint
import com.melrovio.il.screens.pickupPoints.PickUpPoint
import com.melrovio.il.screens.pickupPoints.PickUpPointDetail
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import ralvefen.PickUpFullTextSearchUseCase

class PickUpInteractor(
    val pickUpUseCase: PickUpUseCase,
    val searchUseCase: PickUpFullTextSearchUseCase,
    val geocoderRepository: GeocoderRepository,
    val pickUpRepository: PickUpRepository,
    val dispatchersProvider: DispatcherHolder,
) {

    /**
     * Without replay and with one buffered slot that drops the oldest value, emits never suspend,
     * and collectors that subscribe late miss earlier lists.
     */
    val selectionFlow: MutableSharedFlow<List<PickUpPoint>> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The courier address last applied by applyAddress.
     */
    val addressSelectionFlow: MutableSharedFlow<AddressPoint> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Source of the capital coordinates the picker centres on before anything is chosen.
     */
    val coordinatesRepository: PickUpUseCase
        get() = pickUpUseCase

    /**
     * Does nothing when the delivery data has no cached value or no address point; otherwise the
     * cached point itself is mutated before it is emitted on the main dispatcher and passed on.
     */
    suspend fun applyAddress(address: AddressPoint.Address) {
        pickUpUseCase.getDeliveryDataFlow().replayCache.firstOrNull()?.addressPoint?.let {
            it.address = address
            withContext(dispatchersProvider.mainDispatcher) {
                addressSelectionFlow.emit(it)
            }
            pickUpUseCase.onCourierAddressChanged(it)
        }
    }

    @Throws(PickUpPointNotFoundException::class)
    suspend fun getCourierHostPoint(coordinates: Coordinates): PickUpPointDetail {
        val deliveryDataAddressPoint =
            pickUpUseCase.getDeliveryDataFlow().replayCache.firstOrNull()?.addressPoint
        val officeId = pickUpRepository.getCourierHostPoint(coordinates)
        // Reuses the office already attached to the cached address when its id matches, avoiding a
        // details request.
        val hostPoint = if (deliveryDataAddressPoint?.deliveryZoneOffice?.officeId == officeId) {
            deliveryDataAddressPoint?.deliveryZoneOffice
        } else {
            pickUpRepository.getPickUpPointsDetails(listOf(officeId)).firstOrNull()
        }
        // Either a missing detail or a null cached office ends in this exception.
        return hostPoint ?: throw PickUpPointNotFoundException()
    }

    suspend fun selectAddress(addressPoint: AddressPoint?) {
        if (addressPoint == null) throw AddressNotSelectedException()
        // The host point is resolved first, so if it is not found the exception propagates and the
        // use case is never notified.
        addressPoint.deliveryZoneOffice = getCourierHostPoint(addressPoint.coordinates)
        pickUpUseCase.onCourierAddressChanged(addressPoint)
    }

    class AddressNotSelectedException : Exception()

    class PickUpPointNotFoundException : Exception()

    class DeliveryException : Exception()
}
