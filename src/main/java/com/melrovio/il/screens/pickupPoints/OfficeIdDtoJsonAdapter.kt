/*
 * Reads and writes OfficeIdDto as a JSON object with the single key office_id, mapped to the
 * property officeId. The value goes through Moshi's adapter for the primitive long type. Unknown
 * keys are skipped. A JSON null and an absent office_id both end in an exception, so a parsed
 * result always carries an id.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Moshi adapter for OfficeIdDto, in the form of the generated ones beside it.
 */
class OfficeIdDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OfficeIdDto>() {
    private val options = JsonReader.Options.of("office_id")

    /**
     * Requests the adapter for the primitive long type; the elvis checks in fromJson turn any null
     * it returns into a named error.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "officeId")

    override fun fromJson(reader: JsonReader): OfficeIdDto {
        var officeId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If office_id occurs more than once, the last value wins.
                0 -> officeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("officeId", "office_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after the whole object is consumed, so an empty object {} throws missingProperty
        // for officeId and office_id here.
        return OfficeIdDto(officeId ?: throw Util.missingProperty("officeId", "office_id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: OfficeIdDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("office_id")
        longAdapter.toJson(writer, value_.officeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfficeIdDto)"
}
