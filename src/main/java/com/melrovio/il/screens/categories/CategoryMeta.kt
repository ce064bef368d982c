/*
 * Holds the filter list and total count for a category listing.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryMeta(val filters: List<CategoryFilter>, val total: Long)
