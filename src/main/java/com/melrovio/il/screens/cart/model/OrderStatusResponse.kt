package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * auth3dsUrl maps to authURL. Only result is non-null.
 */
@JsonClass(generateAdapter = true)
data class OrderStatusResponse(
    val result: Int,
    @Json(name = "auth3dsUrl") val authURL: String?,
    val card: Card?,
    val error: String?,
) {
}
