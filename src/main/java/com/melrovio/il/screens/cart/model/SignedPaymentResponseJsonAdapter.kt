/*
 * Reads and writes SignedPaymentResponse as a JSON object whose one key, internal_sign, maps to
 * internalSign. Reading skips every other key and fails if internal_sign is null or absent.
 * Writing rejects a null response instead of emitting JSON null.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SignedPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SignedPaymentResponse>() {

    private val options = JsonReader.Options.of("internal_sign")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "internalSign")

    override fun toJson(writer: JsonWriter, value_: SignedPaymentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("internal_sign")
        stringAdapter.toJson(writer, value_.internalSign)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SignedPaymentResponse? {
        var internalSign: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is internal_sign, and -1 is any key not in options, whose value is skipped
            // whole.
            when (reader.selectName(options)) {
                0 -> internalSign = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("internalSign", "internal_sign", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is found only after the object closes, so a body such as {"status":1} is read to
        // the end and then throws for internalSign.
        return SignedPaymentResponse(
            internalSign = internalSign ?: throw Util.missingProperty("internalSign", "internal_sign", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignedPaymentResponse)"
}
