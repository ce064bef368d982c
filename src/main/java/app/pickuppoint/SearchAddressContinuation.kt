/*
 * Turns a selected address into geocoded coordinates: its non-blank parts form a query,
 * house-level results near the current coordinates are searched, and the match's coordinates and
 * courier host point are written back onto the given point.
 */
package app.pickuppoint

import app.pickup.AddressComponentType
import com.melrovio.il.screens.pickupPoints.AddressPoint

internal suspend fun PickUpInteractor.searchAddress(addressPoint: AddressPoint) {
    val address = addressPoint.address ?: throw PickUpInteractor.AddressNotSelectedException()
    // Blank parts are skipped, and removePrefix drops the leading separator when city is blank, so
    // street "Main" and house "5" give "Main, 5".
    val addressText = buildString {
        if (address.city.isNullOrBlank().not()) {
            append(address.city)
        }
        if (address.locality.isNullOrBlank().not()) {
            append(", ${address.locality}")
        }
        if (address.street.isNullOrBlank().not()) {
            append(", ${address.street}")
        }
        if (address.house.isNullOrBlank().not()) {
            append(", ${address.house}")
        }
    }.removePrefix(", ")

    val house = address.house ?: throw PickUpInteractor.AddressNotSelectedException()
    val searchPoint = pickUpUseCase.getCoordinates()
    // Only a result whose house text equals the selected house counts, and having no such result
    // throws.
    val searchAddressPoint = geocoderRepository.searchAddresses(
        addressText,
        AddressComponentType.House,
        searchPoint,
        10
    ).firstOrNull { it.address?.house == house } ?: throw PickUpInteractor.AddressNotSelectedException()

    val coordinates = searchAddressPoint.coordinates
    val pointDetail = getCourierHostPoint(coordinates)
    addressPoint.coordinates = coordinates
    addressPoint.deliveryZoneOffice = pointDetail
}
