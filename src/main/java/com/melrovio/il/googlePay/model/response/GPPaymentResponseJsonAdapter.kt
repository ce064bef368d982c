/*
 * Parses and writes the outer GPPaymentResponse object, the entry point of the response chain. Its
 * single key, paymentMethodData, is delegated to the GPPaymentMethodData adapter, which in turn
 * delegates tokenizationData. A read therefore succeeds only when every level has its required key
 * with a non-null value. Keys this level does not know are skipped without being parsed.
 */
package com.melrovio.il.googlePay.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GPPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GPPaymentResponse>() {
    private val options = JsonReader.Options.of(
        "paymentMethodData",
    )

    /**
     * Looked up once per adapter instance and reused for every read and write.
     */
    private val paymentMethodDataAdapter = moshi.adapter<GPPaymentMethodData>(
        GPPaymentMethodData::class.java,
        emptySet(),
        "paymentMethodData",
    )

    override fun toJson(writer: JsonWriter, value: GPPaymentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethodData")
        paymentMethodDataAdapter.toJson(writer, value.paymentMethodData)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GPPaymentResponse").append(')') }

    override fun fromJson(reader: JsonReader): GPPaymentResponse {
        var paymentMethodData: GPPaymentMethodData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Any exception thrown inside the nested adapter propagates out of this call
                    // unchanged.
                    paymentMethodData = paymentMethodDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paymentMethodData", "paymentMethodData", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so a missing key is reported only once the whole object
        // has been consumed.
        return if (paymentMethodData != null) {
            GPPaymentResponse(
                paymentMethodData = paymentMethodData,
            )
        } else {
            throw Util.missingProperty("paymentMethodData", "paymentMethodData", reader)
        }
    }
}
