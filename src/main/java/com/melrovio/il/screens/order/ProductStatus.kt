/*
 * Holds one rid with its numeric state and pay_state, mapped from JSON by
 * ProductStatusJsonAdapter.
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductStatus(
    @Json(name = "rid")
    val rid: String,
    @Json(name = "state")
    val state: Int,
    @Json(name = "pay_state")
    val payState: Int
)
