package com.melrovio.il.screens.pickupPoints

import com.melrovio.il.data.Coordinates
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Details of one pick-up point (office), as POST /api/v1/pvz returns them; the JSON keys are in
 * PickUpPointDetailJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class PickUpPointDetail(
    val pointType: Int,
    val isActive: Boolean = true,
    val officeId: Long,
    val pooId: Long? = null,
    val countryId: Int,
    val locale: String,
    val officeAddress: String,
    val coordinates: Coordinates,
    val wayInfo: String?,
    val rate: String,
    val photoCount: Int,
    val workTime: String,
    val roomCount: Int?
) : Serializable {
    /** The office id, under the name the order builder reads. */
    val id: Long get() = officeId
}
