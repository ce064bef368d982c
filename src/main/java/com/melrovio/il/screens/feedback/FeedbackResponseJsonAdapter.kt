/*
 * Converts FeedbackResponse to and from JSON with Moshi, mapping the Kotlin property id to the
 * JSON key nm_id. Each element of the feedbacks list is converted by whatever adapter Moshi
 * resolves for Feedback, so this adapter fixes only the outer object's shape. Both keys are
 * required when reading.
 */
package com.melrovio.il.screens.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class FeedbackResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedbackResponse>() {
    /**
     * Index 0 is nm_id and index 1 is feedbacks, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nm_id", "feedbacks")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    /**
     * Built with the parameterized type List<Feedback>, so a JSON array of feedback objects
     * becomes a list in array order.
     */
    private val feedbacksAdapter: JsonAdapter<List<Feedback>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Feedback::class.java),
                    emptySet(), "feedbacks")

    override fun toJson(writer: JsonWriter, value: FeedbackResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("nm_id")
        intAdapter.toJson(writer, value.id)
        writer.name("feedbacks")
        feedbacksAdapter.toJson(writer, value.feedbacks)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FeedbackResponse {
        var nmId: Int? = null
        var feedbacks: List<Feedback>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys map to -1 and are skipped together with their values, so extra fields
            // in a response do not stop parsing.
            when (reader.selectName(options)) {
                0 -> {
                    nmId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "nm_id", reader)
                }
                1 -> {
                    feedbacks = feedbacksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "feedbacks", "feedbacks", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that has nm_id but no feedbacks key throws missingProperty here. An empty
        // feedbacks array is accepted and gives an empty list.
        return FeedbackResponse(
                id = nmId ?: throw Util.missingProperty("id", "nm_id", reader),
                feedbacks = feedbacks ?: throw Util.missingProperty("feedbacks", "feedbacks",
                        reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FeedbackResponse)"
    }
}
