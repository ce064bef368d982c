/*
 * Delivery fee settings: a free-delivery threshold and a percent, both required integers.
 */
package com.melrovio.il.global.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomFee(
    @Json(name = "free_threshold") val freeDeliveryThreshold: Int,
    val percent: Int
)
