/*
 * Product details read from JSON, with snake_case keys mapped to camelCase properties; at the top
 * level only the product id is required.
 */
package com.melrovio.il.screens.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDetails(
    @Json(name = "nm_id")
    val id: Int,
    val description: String?,
    @Json(name = "grouped_options")
    val featureGroups: List<FeatureGroup>?,
    val compositions: List<Feature>?,
    @Json(name = "sizes_table")
    val sizesTable: SizesTable?,
    val colors: List<Int>?,
) {
    /**
     * A named group of features; group_name is required, while options may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class FeatureGroup(
        @Json(name = "group_name")
        val groupName: String,
        @Json(name = "options")
        val features: List<Feature>?
    )
}
