/*
 * Reads and writes GPPaymentMethodData as a JSON object whose only required key is
 * tokenizationData. The nested value is handed to the TokenizationData adapter that Moshi
 * supplies. This places the adapter between GPPaymentResponse and TokenizationData in the response
 * chain. Unknown keys are skipped, and the read fails if tokenizationData is null or absent.
 */
package com.melrovio.il.googlePay.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GPPaymentMethodDataJsonAdapter(moshi: Moshi) : JsonAdapter<GPPaymentMethodData>() {
    private val options = JsonReader.Options.of(
        "tokenizationData",
    )

    /**
     * Resolved from Moshi once, when this adapter is built, and it does the parsing of the token
     * object.
     */
    private val tokenizationDataAdapter = moshi.adapter<TokenizationData>(
        TokenizationData::class.java,
        emptySet(),
        "tokenizationData",
    )

    override fun toJson(writer: JsonWriter, value: GPPaymentMethodData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenizationData")
        tokenizationDataAdapter.toJson(writer, value.tokenizationData)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GPPaymentMethodData").append(')') }

    override fun fromJson(reader: JsonReader): GPPaymentMethodData {
        var tokenizationData: TokenizationData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here, while leaving the key out fails only after
                    // endObject, through missingProperty.
                    tokenizationData = tokenizationDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tokenizationData", "tokenizationData", reader)
                }

                -1 -> {
                    // Skipping the name as well as the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (tokenizationData != null) {
            GPPaymentMethodData(
                tokenizationData = tokenizationData,
            )
        } else {
            throw Util.missingProperty("tokenizationData", "tokenizationData", reader)
        }
    }
}
