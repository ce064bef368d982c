/*
 * Maps Shipment to and from a JSON object with keys track_number, url and rids. toJson writes them
 * in that fixed order. fromJson accepts any order, skips unknown keys, and constructs Shipment
 * only after the closing brace because all three fields are required.
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ShipmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shipment>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "track_number",
            "url",
            "rids",
        )
    /**
     * Shared by trackNumber and url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "trackNumber",
        )
    /**
     * Built from the parameterized List<String> type so each element is read as a string.
     */
    private val listOfStringsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "rids",
        )

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Shipment").append(')')
    }

    override fun toJson(
        writer: JsonWriter,
        value: Shipment?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("track_number")
        stringAdapter.toJson(writer, value.trackNumber)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("rids")
        listOfStringsAdapter.toJson(writer, value.rids)
        writer.endObject()
    }

    /**
     * An explicit null for any key fails at once through unexpectedNull. A key that never appears
     * fails after endObject through missingProperty, which names both the property and the JSON
     * key. A repeated key keeps the last value.
     */
    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader): Shipment {
        var trackNumber: String? = null
        var url: String? = null
        var rids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trackNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackNumber", "track_number", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> rids = listOfStringsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rids", "rids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // rids keeps whatever list the delegate adapter returned, including an empty one.
        return Shipment(
            trackNumber ?: throw Util.missingProperty("trackNumber", "track_number", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            rids ?: throw Util.missingProperty("rids", "rids", reader),
        )
    }
}
