/*
 * Holds the parsed reviews for one item, whose id comes from nm_id.
 */
package com.melrovio.il.screens.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackResponse(
    @Json(name = "nm_id")
    val id: Int,
    val feedbacks: List<Feedback>
)
