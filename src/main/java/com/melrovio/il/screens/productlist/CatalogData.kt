/*
 * Holds the product list that a catalog payload carries under its data key.
 */
package com.melrovio.il.screens.productlist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogData(
    val products: List<Product>
)
