/*
 * Holds the signature string from the JSON key internal_sign, which is required.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedPaymentResponse(
    @Json(name = "internal_sign") val internalSign: String,
)
