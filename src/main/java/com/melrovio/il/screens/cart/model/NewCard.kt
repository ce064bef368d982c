/*
 * Carries four strings, expire_month, expire_year, pan and csc, converted to and from JSON by a
 * Moshi-generated adapter.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewCard(
    @Json(name = "expire_month") val expireMonth: String,
    @Json(name = "expire_year") val expireYear: String,
    val pan: String,
    val csc: String
)
