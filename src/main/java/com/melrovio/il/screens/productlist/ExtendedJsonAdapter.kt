package com.melrovio.il.screens.productlist

import y4.JsonAdapter
import y4.JsonReader
import y4.JsonWriter
import y4.Moshi

/**
 * Adapter for [Extended].
 */
class ExtendedJsonAdapter(moshi: Moshi) : JsonAdapter<Extended>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clientSale", "basicSale")

    /**
     * The boxed Int type lets this adapter carry null, and both fields share it.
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

        writer.d()

        writer.m("clientSale")

        integerAdapter.toJson(writer, value.clientSale)

        writer.m("basicSale")

        integerAdapter.toJson(writer, value.basicSale)

        writer.h()
    }

    override fun fromJson(reader: JsonReader): Extended {
        var clientSale: Int? = null
        var basicSale: Int? = null

        reader.d()

        while (reader.h()) {
            when (reader.J(options)) {
                // There is no null check, so a JSON null keeps the field null.
                0 -> {
                    clientSale = integerAdapter.fromJson(reader)
                }

                1 -> {
                    basicSale = integerAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.P()
                    reader.Q()
                }
            }
        }

        reader.f()

        // A key absent from the JSON leaves its field null, because neither field is required.
        return Extended(
            clientSale = clientSale,
            basicSale = basicSale
        )
    }
}
