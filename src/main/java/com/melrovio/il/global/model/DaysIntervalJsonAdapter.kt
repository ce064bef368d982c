/*
 * Maps DaysInterval to and from a JSON object with min and max. Both fields share one Int adapter.
 * fromJson gathers them in any order into nullable locals and ignores unrecognised keys. Only
 * after the object closes does it require that each one appeared.
 */
package com.melrovio.il.global.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class DaysIntervalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DaysInterval>() {
    /**
     * Branch numbers in fromJson are indexes into this list: 0 is min, 1 is max.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "min")

    override fun toJson(writer: JsonWriter, value: DaysInterval?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value.min)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DaysInterval {
        var min: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Values pass through unchanged, so {"max":3,"min":1} yields
                    // DaysInterval(min=1, max=3).
                    min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min",
                        reader)
                }
                1 -> {
                    max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max",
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
        // {"min":1} alone throws from missingProperty for max, and an empty object fails on min
        // first.
        return DaysInterval(
            min = min ?: throw Util.missingProperty("min", "min", reader),
            max = max ?: throw Util.missingProperty("max", "max", reader)
        )
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DaysInterval").append(')') }
}
