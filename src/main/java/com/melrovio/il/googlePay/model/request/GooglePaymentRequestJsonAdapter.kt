/*
 * Converts GooglePaymentRequest to and from JSON with Moshi. It writes all six keys in a fixed
 * order and reads them in any order. The property cardPaymentMethod travels under the key
 * allowedPaymentMethods, while the other keys match their property names. Child values go to
 * adapters fetched once from the Moshi instance at construction, and one Int adapter serves both
 * version fields. Reading collects values into nullable locals and rejects explicit nulls at once.
 * It then builds the object from the four required values and sets the two version numbers
 * afterwards.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class GooglePaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GooglePaymentRequest>() {

    /**
     * Each name's position here is the case number matched in fromJson, so reordering this list
     * means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allowedPaymentMethods", "transactionInfo", "merchantInfo", "shippingAddressRequired",
        "apiVersion", "apiVersionMinor"
    )

    /**
     * The List<CardPaymentMethod> type is built at runtime because a Class object cannot carry the
     * element type.
     */
    private val listOfCardPaymentMethodAdapter: JsonAdapter<List<CardPaymentMethod>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardPaymentMethod::class.java), emptySet(), "cardPaymentMethod")

    private val transactionInfoAdapter: JsonAdapter<TransactionInfo> =
        moshi.adapter(TransactionInfo::class.java, emptySet(), "transactionInfo")

    private val merchantInfoAdapter: JsonAdapter<MerchantInfo> =
        moshi.adapter(MerchantInfo::class.java, emptySet(), "merchantInfo")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "shippingAddressRequired")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "apiVersion")

    override fun toJson(writer: JsonWriter, value_: GooglePaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowedPaymentMethods")
        listOfCardPaymentMethodAdapter.toJson(writer, value_.cardPaymentMethod)
        writer.name("transactionInfo")
        transactionInfoAdapter.toJson(writer, value_.transactionInfo)
        writer.name("merchantInfo")
        merchantInfoAdapter.toJson(writer, value_.merchantInfo)
        writer.name("shippingAddressRequired")
        // A Boolean is always written, so shippingAddressRequired appears in the output even when
        // false.
        booleanAdapter.toJson(writer, value_.shippingAddressRequired)
        writer.name("apiVersion")
        // The version numbers come from the object's properties, not its constructor, so whatever
        // they hold at write time is what is emitted.
        intAdapter.toJson(writer, value_.apiVersion)
        writer.name("apiVersionMinor")
        intAdapter.toJson(writer, value_.apiVersionMinor)
        writer.endObject()
    }

    /**
     * The four constructor fields are required. The inherited version fields keep their defaults
     * unless the JSON gives them.
     */
    override fun fromJson(reader: JsonReader): GooglePaymentRequest {
        var cardPaymentMethod: List<CardPaymentMethod>? = null
        var transactionInfo: TransactionInfo? = null
        var merchantInfo: MerchantInfo? = null
        var shippingAddressRequired: Boolean? = null
        var apiVersion: Int? = null
        var apiVersionMinor: Int? = null
        reader.beginObject()
        // selectName gives the index of a known key or -1. For -1 the name and its whole value,
        // nested objects included, are skipped, so unknown keys are ignored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null under a known key fails at once, naming both the property and the
                // key, such as cardPaymentMethod and allowedPaymentMethods. A repeated key
                // overwrites the earlier value.
                0 -> cardPaymentMethod = listOfCardPaymentMethodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardPaymentMethod", "allowedPaymentMethods", reader)
                1 -> transactionInfo = transactionInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transactionInfo", "transactionInfo", reader)
                2 -> merchantInfo = merchantInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("merchantInfo", "merchantInfo", reader)
                3 -> shippingAddressRequired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shippingAddressRequired", "shippingAddressRequired", reader)
                4 -> apiVersion = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiVersion", "apiVersion", reader)
                5 -> apiVersionMinor = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiVersionMinor", "apiVersionMinor", reader)
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so JSON lacking both
        // allowedPaymentMethods and merchantInfo fails naming cardPaymentMethod first.
        val result = GooglePaymentRequest(
            cardPaymentMethod = cardPaymentMethod
                ?: throw Util.missingProperty("cardPaymentMethod", "allowedPaymentMethods", reader),
            transactionInfo = transactionInfo
                ?: throw Util.missingProperty("transactionInfo", "transactionInfo", reader),
            merchantInfo = merchantInfo
                ?: throw Util.missingProperty("merchantInfo", "merchantInfo", reader),
            shippingAddressRequired = shippingAddressRequired
                ?: throw Util.missingProperty("shippingAddressRequired", "shippingAddressRequired", reader)
        )
        // When the JSON omits a version, the value the constructor set is written back unchanged.
        // For example, JSON with apiVersionMinor 0 and no apiVersion keeps the constructed
        // apiVersion and sets the minor to 0.
        result.apiVersion = apiVersion ?: result.apiVersion
        result.apiVersionMinor = apiVersionMinor ?: result.apiVersionMinor
        return result
    }

    /**
     * 52 is only a StringBuilder capacity hint; the text is
     * GeneratedJsonAdapter(GooglePaymentRequest).
     */
    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter").append('(').append("GooglePaymentRequest").append(')') }
}
