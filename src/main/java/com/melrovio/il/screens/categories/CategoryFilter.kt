/*
 * Describes one filter for a category listing; the price bounds map to the JSON keys minPriceU and
 * maxPriceU.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryFilter(
    val name: String = "",
    val key: String = "",
    val items: List<FilterOption>? = null,
    @Json(name = "minPriceU") val minPrice: Int? = null,
    @Json(name = "maxPriceU") val maxPrice: Int? = null
)
