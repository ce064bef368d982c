/*
 * Converts CardPaymentMethod to and from a JSON object with the keys type, parameters and
 * tokenizationSpecification, passing each value to an adapter taken from the Moshi instance.
 * toJson writes the three keys in a fixed order. fromJson accepts keys in any order and skips
 * unknown ones. When tokenizationSpecification is absent, it builds through a default-argument
 * constructor that it finds by reflection and caches.
 */
package com.melrovio.il.googlePay.model.request

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CardPaymentMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardPaymentMethod>() {

    /**
     * selectName returns 0 for type, 1 for parameters and 2 for tokenizationSpecification, so the
     * when branches must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "parameters", "tokenizationSpecification")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val parameterAdapter: JsonAdapter<CardParameter> = moshi.adapter(CardParameter::class.java, emptySet(), "parameter")
    /**
     * Nullable, so a JSON null here is accepted rather than rejected.
     */
    private val tokenizationSpecificationAdapter: JsonAdapter<TokenizationSpecification?> =
        moshi.adapter(TokenizationSpecification::class.java, emptySet(), "tokenizationSpecification")

    /**
     * Set on the first fromJson call that lacks tokenizationSpecification and reused afterwards;
     * volatile so other threads see the stored value.
     */
    @Volatile
    private var constructor: Constructor<CardPaymentMethod>? = null

    override fun toJson(writer: JsonWriter, value_: CardPaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("parameters")
        parameterAdapter.toJson(writer, value_.parameter)
        writer.name("tokenizationSpecification")
        tokenizationSpecificationAdapter.toJson(writer, value_.tokenizationSpecification)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CardPaymentMethod {
        reader.beginObject()
        var type: String? = null
        var parameter: CardParameter? = null
        var tokenizationSpecification: TokenizationSpecification? = null
        // Mask of parameters still needing their default: it starts as all ones (-1), and only bit
        // 2 (value 4) is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once; an absent key fails later with
                    // missingProperty.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    parameter = parameterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameter", "parameters", reader)
                }
                2 -> {
                    tokenizationSpecification = tokenizationSpecificationAdapter.fromJson(reader)
                    // Clear the default-value bit: tokenizationSpecification was read from the JSON
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -5: tokenizationSpecification appeared (possibly as null), so
        // the plain constructor gets the value read.
        if (mask0 == -5) {
            @Suppress("UNCHECKED_CAST")
            return CardPaymentMethod(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                parameter = parameter ?: throw Util.missingProperty("parameter", "parameters", reader),
                tokenizationSpecification = tokenizationSpecification as TokenizationSpecification?
            )
        } else {
            // Otherwise the mask is still -1, and the mask-taking constructor lets Kotlin
            // substitute the declared default for tokenizationSpecification.
            var localConstructor: Constructor<CardPaymentMethod>? = constructor
            if (localConstructor == null) {
                localConstructor = CardPaymentMethod::class.java.getDeclaredConstructor(
                    String::class.java,
                    CardParameter::class.java,
                    TokenizationSpecification::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructor = it
                }
            }
            // Arguments follow the declared order, then the mask and a null marker.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                parameter ?: throw Util.missingProperty("parameter", "parameters", reader),
                tokenizationSpecification,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter").append('(').append("CardPaymentMethod").append(')') }
}
