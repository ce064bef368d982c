/*
 * Switches the delivery state to pickup-point mode for the chosen point, taking the country from
 * the point's locale, or from the current country when the point is null.
 */
package app.pickuppoint

import app.pickup.DeliveryType
import com.melrovio.il.screens.pickupPoints.PickUpPointDetail

suspend fun PickUpUseCase.onPickUpPointSelected(pickUpPoint: PickUpPointDetail?) {
    val deliveryData = this.getDeliveryData()
    val country = pickUpPoint?.let {
        this.countryInfoProvider.findCountry(it.locale)
    } ?: this.getCapitalCity()
    // The flow drops its oldest value on overflow, so this emit never fails or suspends.
    deliveryDataFlow.tryEmit(
        with(deliveryData) {
            // The courier address is kept only while the country stays the same
            copy(
                pickupPoint = pickUpPoint,
                addressPoint = if (country == this.country) addressPoint else null,
                selectedMode = DeliveryType.PickupPoint,
                country = country
            )
        }
    )
}
