/*
 * Converts Color to and from a JSON object with name and id, using separate string and int
 * adapters. Reading accepts the keys in any order and skips unknown ones. The Color is built only
 * after the object ends, so both fields must appear with non-null values.
 */
package com.melrovio.il.screens.productlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Adapter for [Color].
 */
class ColorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Color>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(Color)"

    override fun toJson(
        writer: JsonWriter,
        value: Color?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("name")

        stringAdapter.toJson(writer, value.name)

        writer.name("id")

        intAdapter.toJson(writer, value.id)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader,): Color {
        var nameValue: String? = null
        // These nullable holders record whether each key was seen. A null after the loop means the
        // key was missing and is reported that way, which is separate from an explicit JSON null,
        // caught inside the loop.
        var idValue: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> idValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                -1 -> {
                    // Skipping both the name and the value keeps extra fields in the input from
                    // breaking parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Color(
            name = nameValue ?: throw Util.missingProperty("name", "name", reader),
            id = idValue ?: throw Util.missingProperty("id", "id", reader),
        )
    }
}
