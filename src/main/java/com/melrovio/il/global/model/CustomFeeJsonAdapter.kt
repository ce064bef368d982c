/*
 * Reads and writes CustomFee as a JSON object with the keys free_threshold and percent. One Int
 * adapter from Moshi serves both fields. fromJson walks the object once, stores each recognised
 * value in a nullable local and skips unknown keys. After endObject it checks that both values
 * were set before it builds the CustomFee.
 */
package com.melrovio.il.global.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CustomFeeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomFee>() {
    /**
     * Index 0 is free_threshold and 1 is percent, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("free_threshold", "percent")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "freeDeliveryThreshold")

    override fun toJson(writer: JsonWriter, value: CustomFee?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in this order, threshold first, whatever order they were read
        // in.
        writer.beginObject()
        writer.name("free_threshold")
        intAdapter.toJson(writer, value.freeDeliveryThreshold)
        writer.name("percent")
        intAdapter.toJson(writer, value.percent)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomFee {
        var freeDeliveryThreshold: Int? = null
        var percent: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    freeDeliveryThreshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeDeliveryThreshold",
                        "free_threshold", reader)
                }
                // A repeated key overwrites the earlier value, so {"percent":5,"percent":7} yields
                // percent 7.
                1 -> {
                    percent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percent", "percent",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"percent":10} alone the threshold is still null here, so missingProperty throws,
        // naming both the Kotlin and the JSON name.
        return CustomFee(
            freeDeliveryThreshold = freeDeliveryThreshold ?:
                throw Util.missingProperty("freeDeliveryThreshold",
                    "free_threshold", reader),
            percent = percent ?: throw Util.missingProperty("percent", "percent", reader)
        )
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CustomFee").append(')') }
}
