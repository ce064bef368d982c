/*
 * Delivery choice holding either a courier address point or a pickup point, with coordinates and
 * address text derived from the selected mode.
 */
package com.melrovio.il.screens.pickupPoints

import app.checkout.Country
import app.pickup.DeliveryType
import com.squareup.moshi.JsonClass
import com.melrovio.il.data.Coordinates
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeliveryData(
	val addressPoint: AddressPoint?,
	val pickupPoint: PickUpPointDetail?,
    val selectedMode: DeliveryType,
    val country: Country
) : Serializable {
    /**
     * Computed once at construction; every mode other than Courier reads from pickupPoint.
     */
    val coordinates: Coordinates? = if (selectedMode == DeliveryType.Courier) {
        addressPoint?.coordinates
    } else {
        pickupPoint?.coordinates
    }

    @JvmField
    val address = if (selectedMode == DeliveryType.Courier) {
        addressPoint?.address?.toString()
    } else {
        pickupPoint?.officeAddress
    }
}
