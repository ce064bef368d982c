/*
 * Delivery address point made of coordinates plus an optional address, a delivery cost string and
 * a zone office, all mutable and Serializable. The nested Address class renders its parts as
 * readable text.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.JsonClass
import com.melrovio.il.data.Coordinates
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AddressPoint(
    var coordinates: Coordinates,
    var address: Address? = null,
    var deliveryDateCost: String? = null,
    var deliveryZoneOffice: PickUpPointDetail? = null
) : Serializable {
    /** The office serving this address, under the name the order builder reads. */
    val pointDetail: PickUpPointDetail? get() = deliveryZoneOffice

    @JsonClass(generateAdapter = true)
    data class Address(
        val city: String?,
        val locality: String?,
        val street: String?,
        var house: String?,
        var entrance: String?,
        var floor: String?,
        var apartment: String?,
        var intercom: String?
    ) {
        /**
         * Joins only the non-blank parts, each with its Russian label. For example, street "Oak",
         * house "5" and floor "3" give "Oak, дом 5, этаж 3".
         */
        fun buildDetails(): String = buildString {
            if (!street.isNullOrBlank()) append(street)
            if (!house.isNullOrBlank()) append(", дом $house")
            if (!entrance.isNullOrBlank()) append(", подъезд $entrance")
            if (!floor.isNullOrBlank()) append(", этаж $floor")
            if (!apartment.isNullOrBlank()) append(", квартира $apartment")
            if (!intercom.isNullOrBlank()) append(", домофон $intercom")
        }

        /**
         * Puts city and locality in front of buildDetails(). For example, city "Riga", locality
         * null, street "Oak" and house "5" yield "Riga, Oak, дом 5".
         */
        override fun toString(): String {
            return buildString {
                if (!city.isNullOrBlank()) append(city)
                if (!locality.isNullOrBlank()) append(", $locality")
                val details = buildDetails()
                if (details.isNotBlank()) append(", $details")
            }

    }
    }
}
