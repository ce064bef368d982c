/*
 * Holds a saved card as four required strings, mapped to JSON through Moshi.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedCard_v0(
    val merchantId: String,
    val id: String,
    val mask: String,
    val token: String
)
