package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, and the adapter rejects a null or missing value for either.
 */
@JsonClass(generateAdapter = true)
data class ItemsRange(
    @JvmField val price: Int,
    @Json(name = "max_items") val maxItems: Int
) {
    /** maxItems, as the delivery estimator reads it. */
    @JvmField val itemsCount: Int = maxItems
}
