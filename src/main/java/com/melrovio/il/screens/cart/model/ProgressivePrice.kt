/*
 * Holds a progressive price rule read from JSON: three required integers and an optional
 * ItemsRange list.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgressivePrice(
    @Json(name = "default_price_max_items") val defaultPriceMaxItems: Int,
    @Json(name = "next_items_step") val nextItemsStep: Int,
    @Json(name = "next_price_step") val nextPriceStep: Int,
    @JvmField val ranges: List<ItemsRange>?
) {
    // The same values under the names the delivery estimator reads.
    @JvmField val baseItemsCount: Int = defaultPriceMaxItems
    /**
     * These body copies stay out of equals, hashCode, toString and the JSON output.
     */
    @JvmField val stepItems: Int = nextItemsStep
    @JvmField val stepPrice: Int = nextPriceStep
}
