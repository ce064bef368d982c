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
    /** The refusal text of a failed payment (result 2). */
    val errorMessage: String? get() = error

    /** The 3-D Secure page to open (result 4). */
    val redirectUrl: String? get() = authURL
}
