package app.pickuppoint

import com.melrovio.il.data.Coordinates

/**
 * An empty search result passes no point, and selectAddress reports the address as not found.
 */
internal suspend fun PickUpInteractor.changeAddress(coordinates: Coordinates) {
    val addressPoints = geocoderRepository.searchAddressesAt(coordinates)
    // Prefer a point with a house, then one with a street, else fall back to any point
    val addressPoint = addressPoints.firstOrNull { it.address?.house.isNullOrEmpty().not() }
        ?: addressPoints.firstOrNull { it.address?.street.isNullOrEmpty().not() }
        ?: addressPoints.lastOrNull()

    selectAddress(addressPoint)
}
