/*
 * Converts between IpData and a JSON object whose only known key is ip, using a String adapter
 * taken from the Moshi instance. fromJson walks the object's keys, keeps the ip value, skips every
 * other key, and then builds IpData. toJson writes an object with that single key.
 */
package com.melrovio.il.screens.seldeVo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class IpDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IpData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("ip")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "ip",
        )

    override fun fromJson(reader: JsonReader): IpData {
        var ip: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for ip fails here with a JsonDataException. A missing ip
                // key only fails later, when the object is built.
                0 -> ip = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ip", "ip", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return IpData(
            ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IpData?,
    ) {
        val v = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("ip")
        stringAdapter.toJson(writer, v.ip)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(IpData)"
}
