/*
 * Holds the repositories and use cases the address screen relies on. getAddressPoint adds the
 * delivery-zone office of the courier host point serving an item's address to that address. An
 * item without an address point gives null. Otherwise the point is changed in place and returned.
 */
package ralvefen

import app.pickuppoint.GeocoderRepository
import app.pickuppoint.PickUpRepository
import app.pickuppoint.PickUpUseCase
import app.util2.DispatcherHolder
import com.melrovio.il.screens.pickupPoints.AddressPoint
import kotlinx.coroutines.withContext

class RalveFenInteractor(
    val pickUpRepository: PickUpRepository,
    val geocoderRepository: GeocoderRepository,
    val searchUseCase: PickUpFullTextSearchUseCase,
    val pickUpUseCase: PickUpUseCase,
    val addressSearch: PickUpTextProvider,
    val dispatchersProvider: DispatcherHolder
) {


    suspend fun getAddressPoint(item: RalveFenItem): AddressPoint? {
        val point = item.addressPoint
        if (point == null) {
            return null
        }
        // The lookups run on the main dispatcher; the caller resumes once the detail has been set.
        withContext(dispatchersProvider.mainDispatcher) {
            val courierHostPoint = pickUpRepository.getCourierHostPoint(point.coordinates)
            // first() throws if the repository returns no details for the host point.
            val detail = pickUpRepository.getPickUpPointsDetails(listOf(courierHostPoint)).first()

            point.deliveryZoneOffice = detail
        }

        return point
    }
}
