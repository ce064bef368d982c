/*
 * Maps TokenizationData to a JSON object holding one required string, token, and back again. It is
 * the innermost step of the response chain, reached through the GPPaymentMethodData adapter. Other
 * keys are skipped. A read ends in an exception if token is JSON null or never appears.
 */
package com.melrovio.il.googlePay.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TokenizationDataJsonAdapter(moshi: Moshi) : JsonAdapter<TokenizationData>() {
    private val options = JsonReader.Options.of(
        "token",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "token",
    )

    /**
     * Null input throws instead of writing JSON null, so a call site that may hold null needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TokenizationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TokenizationData").append(')') }

    override fun fromJson(reader: JsonReader): TokenizationData {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If token appears twice, the later value replaces the earlier one.
                    token = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("token", "token", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is the only path that returns; every other path throws.
        return if (token != null) {
            TokenizationData(
                token = token,
            )
        } else {
            throw Util.missingProperty("token", "token", reader)
        }
    }
}
