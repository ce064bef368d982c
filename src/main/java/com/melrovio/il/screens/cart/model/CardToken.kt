/*
 * CardToken carries only a card id, read from and written to the JSON key card_id.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardToken(
    @Json(name = "card_id") val cardId: String
)
