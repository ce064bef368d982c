/*
 * Top-level catalog payload: an integer state, a version that defaults to 0, and the product data.
 */
package com.melrovio.il.screens.productlist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Catalog(
    val state: Int,
    val version: Int = 0,
    val data: CatalogData
)
