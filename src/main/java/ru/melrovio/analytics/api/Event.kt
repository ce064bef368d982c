/*
 * Serializable named event whose time is written as event_time through OffsetDateTimeSerializer,
 * with a free-form JsonObject payload.
 */
package ru.melrovio.analytics.api

import app.analytics3.OffsetDateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import java.time.OffsetDateTime

@Serializable
data class Event(
    val name: String,
    @Serializable(with = OffsetDateTimeSerializer::class)
    @SerialName("event_time")
    val time: OffsetDateTime,
    val data: JsonObject,
) {
    init {
        // Empty names throw IllegalArgumentException, including during decoding.
        require(name.isNotEmpty())
    }
}
