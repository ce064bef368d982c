package com.melrovio.il.screens.productlist

import y4.JsonAdapter
import y4.JsonReader
import y4.JsonWriter
import y4.Moshi
import app.json.adapters.Util

/**
 * Adapter for [Color].
 */
class ColorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Color>() {
    /**
     * Keep this name order aligned with the branch numbers in fromJson.
     */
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

        writer.d()

        writer.m("name")

        stringAdapter.toJson(writer, value.name)

        writer.m("id")

        intAdapter.toJson(writer, value.id)

        writer.h()
    }

    override fun fromJson(reader: JsonReader,): Color {
        var nameValue: String? = null
        var idValue: Int? = null

        reader.d()

        while (reader.h()) {
            when (reader.J(options)) {
                // An explicit JSON null for name or id throws, because neither field accepts null.
                0 -> nameValue = stringAdapter.fromJson(reader) ?: throw Util.m("name", "name", reader)

                1 -> idValue = intAdapter.fromJson(reader) ?: throw Util.m("id", "id", reader)

                -1 -> {
                    reader.P()
                    reader.Q()
                }
            }
        }
        reader.f()

        // Both keys are required; a missing one throws only after the whole object is read.
        return Color(
            name = nameValue ?: throw Util.g("name", "name", reader),
            id = idValue ?: throw Util.g("id", "id", reader),
        )
    }
}
