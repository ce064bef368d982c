/*
 * Reads and writes ProductStatus as a JSON object with keys rid, state and pay_state. toJson emits
 * the three keys in that order. fromJson collects them in any order into nullable locals and
 * builds the object only after the closing brace, since every field is required and none has a
 * default.
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ProductStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductStatus>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rid",
            "state",
            "pay_state",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "rid",
        )
    /**
     * Serves both state and pay_state.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "state",
        )

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ProductStatus").append(')')
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProductStatus?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("rid")
        stringAdapter.toJson(writer, value.rid)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("pay_state")
        intAdapter.toJson(writer, value.payState)
        writer.endObject()
    }

    /**
     * A key present with null fails immediately with unexpectedNull, and a key never seen fails
     * after endObject with missingProperty. Errors name both the Kotlin property and the JSON key,
     * as payState and pay_state show. A repeated key keeps the last value.
     */
    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader): ProductStatus {
        var rId: String? = null
        var state: Int? = null
        var payState: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options: 0 is rid, 1 is state, 2 is pay_state.
            when (reader.selectName(options)) {
                0 -> rId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rid", "rid", reader)
                1 -> state =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                2 -> payState =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payState", "pay_state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed positionally in declaration order: rid, state, payState.
        return ProductStatus(
            rId ?: throw Util.missingProperty("rid", "rid", reader),
            state ?: throw Util.missingProperty("state", "state", reader),
            payState ?: throw Util.missingProperty("payState", "pay_state", reader),
        )
    }
}
