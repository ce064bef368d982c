/*
 * Holds a sticker string and an error string, either of which may be null.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StickerResponse(
    val sticker: String?,
    val error: String?
)
