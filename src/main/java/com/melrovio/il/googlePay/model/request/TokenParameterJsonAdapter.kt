/*
 * Converts TokenParameter to and from a JSON object with two required string keys, gateway and
 * gatewayMerchantId, both handled by one String adapter taken from Moshi.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TokenParameterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenParameter>() {

    /**
     * selectName returns 0 for gateway and 1 for gatewayMerchantId, which matches the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gateway", "gatewayMerchantId")

    /**
     * Serves both fields, because both are non-null strings.
     */
    private val gatewayAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(), "gateway")

    /**
     * Writes gateway before gatewayMerchantId, and throws NullPointerException for a null
     * TokenParameter rather than emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TokenParameter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gateway")
        gatewayAdapter.toJson(writer, value_.gateway)
        writer.name("gatewayMerchantId")
        gatewayAdapter.toJson(writer, value_.gatewayMerchantId)
        writer.endObject()
    }

    /**
     * Both keys are required. A JSON null throws unexpectedNull when it is read, and an absent key
     * throws missingProperty after endObject, with gateway checked first; other keys are skipped.
     */
    override fun fromJson(reader: JsonReader): TokenParameter {
        reader.beginObject()
        var gateway: String? = null
        var gatewayMerchantId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gateway = gatewayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gateway", "gateway", reader)
                }
                1 -> {
                    gatewayMerchantId = gatewayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gatewayMerchantId", "gatewayMerchantId", reader)
                }
            }
        }
        reader.endObject()
        return TokenParameter(
            gateway = gateway ?: throw Util.missingProperty("gateway", "gateway", reader),
            gatewayMerchantId = gatewayMerchantId ?: throw Util.missingProperty("gatewayMerchantId", "gatewayMerchantId", reader)
        )
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter").append('(').append("TokenParameter").append(')') }
}
