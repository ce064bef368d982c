/*
 * Converts ClientInfo to and from a JSON object whose single key is xclientinfo. toJson writes
 * that one pair through the String adapter obtained from Moshi at construction. fromJson scans
 * every key, keeps the last xclientinfo string it meets, and builds ClientInfo only after the
 * closing brace, so the key may sit anywhere among other keys.
 */
package com.melrovio.il.global.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ClientInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientInfo>() {
    /**
     * selectName returns the index into this list, so the when branch numbers in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("xclientinfo")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "clientInfo")

    override fun toJson(writer: JsonWriter, value: ClientInfo?) {
        // A null ClientInfo is refused here; wrapping the adapter with nullSafe() is the way to
        // write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("xclientinfo")
        stringAdapter.toJson(writer, value.clientInfo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ClientInfo {
        var clientInfo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for xclientinfo fails at once with a JsonDataException instead
                    // of waiting for the missing-property check.
                    clientInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientInfo",
                        "xclientinfo", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClientInfo(
            clientInfo = clientInfo ?: throw Util.missingProperty("clientInfo", "xclientinfo", reader)
        )
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ClientInfo").append(')') }
}
