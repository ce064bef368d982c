/*
 * One choice within a filter; absent JSON fields take these defaults.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterOption(
    val id: Int = 0,
    val name: String = "",
    val count: Int? = null
)
