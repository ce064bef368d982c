/*
 * Holds one parsed review: a rating, timestamp and text, plus an optional color, size, photo list
 * and size-match value.
 */
package com.melrovio.il.screens.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feedback(
    @JvmField val rate: Int,
    val datetime: Long,
    @JvmField val text: String,
    val color: String?,
    val size: String?,
    val photos: List<String>?,
    @Json(name = "matching_size")
    val matchingSize: Int?
)
