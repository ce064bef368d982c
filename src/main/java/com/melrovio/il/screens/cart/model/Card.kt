/*
 * Card pairs a card id with its mask, mapped to the JSON keys card_id and card_mask.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Card(
    @Json(name = "card_id") val id: String,
    @Json(name = "card_mask") val mask: String
)
