/*
 * Converts Extended to and from JSON with the keys clientSale and basicSale, passing both through
 * one boxed Int adapter so that nulls are allowed. Unlike the other adapters here, reading never
 * throws for a missing or null field; either case just leaves that sale null.
 */
package com.melrovio.il.screens.productlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter for [Extended].
 */
class ExtendedJsonAdapter(moshi: Moshi) : JsonAdapter<Extended>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clientSale", "basicSale")

    /**
     * javaObjectType requests the boxed Integer type, which lets this adapter work with Int?
     * values.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "clientSale")

    override fun toString(): String = "GeneratedJsonAdapter(Extended)"

    override fun toJson(
        writer: JsonWriter,
        value: Extended?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Both names are passed to the writer even when the value is null.
        writer.name("clientSale")

        integerAdapter.toJson(writer, value.clientSale)

        writer.name("basicSale")

        integerAdapter.toJson(writer, value.basicSale)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Extended {
        var clientSale: Int? = null
        var basicSale: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientSale = integerAdapter.fromJson(reader)
                }

                1 -> {
                    basicSale = integerAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // An empty object yields Extended(null, null).
        reader.endObject()

        return Extended(
            clientSale = clientSale,
            basicSale = basicSale
        )
    }
}
