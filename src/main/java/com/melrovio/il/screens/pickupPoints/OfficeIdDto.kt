package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of GET /api/v1/pvz-by-delivery-point/{lat}/{lon}: the office serving a courier address.
 */
@JsonClass(generateAdapter = true)
data class OfficeIdDto(
    @Json(name = "office_id") val officeId: Long
)
