/*
 * Converts TokenizationSpecification to and from a JSON object. Its type is a string, and its
 * parameters object is handed to the TokenParameter adapter, so nested parsing and its errors come
 * from that adapter.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TokenizationSpecificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenizationSpecification>() {

    /**
     * In selectName results, index 0 is type and 1 is parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "parameters")

    private val typeAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Resolved through Moshi, so it is whichever adapter that Moshi instance provides for
     * TokenParameter.
     */
    private val tokenParameterAdapter: JsonAdapter<TokenParameter> =  moshi.adapter(TokenParameter::class.java, emptySet(), "parameters")

    override fun toJson(writer: JsonWriter, value_: TokenizationSpecification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("parameters")
        tokenParameterAdapter.toJson(writer, value_.parameters)
        writer.endObject()
    }

    /**
     * Consumes one object. Unknown keys and their values are skipped, and later duplicates
     * overwrite earlier ones. A JSON null for either key throws unexpectedNull, and a missing key
     * throws missingProperty once the object ends.
     */
    override fun fromJson(reader: JsonReader): TokenizationSpecification {
        reader.beginObject()
        var type: String? = null
        var parameters: TokenParameter? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    parameters = tokenParameterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameters", "parameters", reader)
                }
            }
        }
        reader.endObject()
        return TokenizationSpecification(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            parameters = parameters ?: throw Util.missingProperty("parameters", "parameters", reader)
        )
    }

    /**
     * Produces GeneratedJsonAdapter(TokenizationSpecification); 54 is the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter").append('(').append("TokenizationSpecification").append(')') }
}
