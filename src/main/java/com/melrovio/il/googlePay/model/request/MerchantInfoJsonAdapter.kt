/*
 * Reads and writes MerchantInfo as a JSON object with a single merchantName string, using a String
 * adapter from the supplied Moshi instance.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class MerchantInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("merchantName")

    private val merchantNameAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(), "merchantName")

    override fun toJson(writer: JsonWriter, value_: MerchantInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchantName")
        merchantNameAdapter.toJson(writer, value_.merchantName)
        writer.endObject()
    }

    /**
     * Unknown keys are skipped. A JSON null for merchantName throws unexpectedNull at once, while
     * a missing key throws missingProperty only after the whole object is consumed.
     */
    override fun fromJson(reader: JsonReader): MerchantInfo {
        reader.beginObject()
        var merchantName: String? = null
        // If merchantName repeats, the last value read is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    merchantName = merchantNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantName", "merchantName", reader)
                }
            }
        }
        reader.endObject()
        return MerchantInfo(merchantName = merchantName ?: throw Util.missingProperty("merchantName", "merchantName", reader))
    }

    /**
     * Returns GeneratedJsonAdapter(MerchantInfo); 45 only sizes the builder.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter").append('(').append("MerchantInfo").append(')') }
}
