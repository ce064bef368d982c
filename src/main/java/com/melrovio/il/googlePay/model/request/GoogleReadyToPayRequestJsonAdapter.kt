/*
 * Converts GoogleReadyToPayRequest to and from JSON with Moshi. The list of card payment methods
 * is the one required value and travels under the key allowedPaymentMethods. apiVersion and
 * apiVersionMinor are written from the object and, when read, set after construction. fromJson
 * accepts keys in any order, drops unknown ones, and rejects an explicit null for any known key.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class GoogleReadyToPayRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoogleReadyToPayRequest>() {

    /**
     * Positions 0, 1 and 2 here are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("allowedPaymentMethods", "apiVersion", "apiVersionMinor")

    private val listOfCardPaymentMethodAdapter: JsonAdapter<List<CardPaymentMethod>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardPaymentMethod::class.java), emptySet(), "cardPaymentMethod")

    /**
     * A single adapter reads and writes both version numbers, since each is an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "apiVersion")

    override fun toJson(writer: JsonWriter, value_: GoogleReadyToPayRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowedPaymentMethods")
        // The list is written as a JSON array, each element going through the adapter Moshi
        // supplies for CardPaymentMethod.
        listOfCardPaymentMethodAdapter.toJson(writer, value_.cardPaymentMethod)
        writer.name("apiVersion")
        intAdapter.toJson(writer, value_.apiVersion)
        writer.name("apiVersionMinor")
        intAdapter.toJson(writer, value_.apiVersionMinor)
        writer.endObject()
    }

    /**
     * allowedPaymentMethods is required. The inherited version fields keep their defaults unless
     * the JSON gives them.
     */
    override fun fromJson(reader: JsonReader): GoogleReadyToPayRequest {
        var cardPaymentMethod: List<CardPaymentMethod>? = null
        var apiVersion: Int? = null
        var apiVersionMinor: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardPaymentMethod = listOfCardPaymentMethodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardPaymentMethod", "allowedPaymentMethods", reader)
                1 -> apiVersion = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiVersion", "apiVersion", reader)
                2 -> apiVersionMinor = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiVersionMinor", "apiVersionMinor", reader)
            }
        }
        reader.endObject()
        // Only allowedPaymentMethods is required. An object holding just the two versions fails
        // here with a missing-property error naming cardPaymentMethod and its key.
        val result = GoogleReadyToPayRequest(
            cardPaymentMethod = cardPaymentMethod
                ?: throw Util.missingProperty("cardPaymentMethod", "allowedPaymentMethods", reader)
        )
        // A version absent from the JSON keeps the constructor's value. So reading an object with
        // only allowedPaymentMethods and writing it back still outputs both version keys.
        result.apiVersion = apiVersion ?: result.apiVersion
        result.apiVersionMinor = apiVersionMinor ?: result.apiVersionMinor
        return result
    }

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter").append('(').append("GoogleReadyToPayRequest").append(')') }
}
