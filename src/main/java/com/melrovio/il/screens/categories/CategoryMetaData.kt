/*
 * Wraps a CategoryMeta under the JSON key data.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryMetaData(
    val data: CategoryMeta
)
