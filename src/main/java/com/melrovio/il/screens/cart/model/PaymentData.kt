/*
 * Holds a required return URL plus an optional new card and an optional card token for Moshi JSON
 * mapping.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentData(
    @Json(name = "return_url")
    val returnUrl: String,
    val card: NewCard?,
    val token: CardToken?
)
