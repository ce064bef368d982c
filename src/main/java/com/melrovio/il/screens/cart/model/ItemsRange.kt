package com.melrovio.il.screens.cart.model

import y4.Json
import y4.JsonClass

/**
 * Both fields are required, and the adapter rejects a null or missing value for either.
 */
@JsonClass(generateAdapter = true)
data class ItemsRange(
    val price: Int,
    @Json(name = "max_items") val maxItems: Int
)
