package com.melrovio.il.screens.pickupPoints

import com.melrovio.il.data.Coordinates
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One pick-up point of the full list (JSON: coordinates [latitude, longitude], id, type_point,
 * address, local = the country code of the point).
 */
@JsonClass(generateAdapter = true)
data class PickUpPoint(
    val coordinatesList: List<Double>,
    @JvmField
    val id: Long,
    val pointType: Int,
    val address: String,
    val local: String?
) : Serializable {

    /**
     * The list holds latitude first, then longitude.
     */
    fun toCoordinates(): Coordinates = Coordinates(coordinatesList[0], coordinatesList[1])
}
