/*
 * Lets kotlinx.serialization carry OffsetDateTime as JSON text. Formatting and parsing use one ISO
 * offset pattern, so the offset survives a round trip.
 */
package app.analytics3

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a time as ISO-8601 text with its offset, e.g. 2024-05-01T12:30:00+03:00, and reads it back.
 */
object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    /**
     * A string primitive, so encoders write the value as a plain JSON string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OffsetDateTimeSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        encoder.encodeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }

    /**
     * Text without an offset, such as 2024-05-01T12:30:00, fails with DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime =
        OffsetDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
