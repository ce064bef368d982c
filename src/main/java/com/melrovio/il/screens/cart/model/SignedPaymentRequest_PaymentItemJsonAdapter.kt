/*
 * Converts a SignedPaymentRequest.PaymentItem to and from a JSON object whose integer keys nm_id,
 * chrt_id and quantity map to productId, optionId and quantity. Writing emits the three keys in
 * that fixed order. Reading accepts the keys in any order into nullable locals and builds the item
 * only after the object closes, so all three keys are required.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SignedPaymentRequest_PaymentItemJsonAdapter(moshi: Moshi) : JsonAdapter<SignedPaymentRequest.PaymentItem>() {

    /**
     * selectName returns a key's index in this list, 0 to 2, or -1 for any other key, so the when
     * branches below depend on this order.
     */
    private val options = JsonReader.Options.of("nm_id", "chrt_id", "quantity")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "productId")

    override fun toJson(writer: JsonWriter, value_: SignedPaymentRequest.PaymentItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nm_id")
        intAdapter.toJson(writer, value_.productId)
        writer.name("chrt_id")
        intAdapter.toJson(writer, value_.optionId)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SignedPaymentRequest.PaymentItem? {
        var productId: Int? = null
        var optionId: Int? = null
        var quantity: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value, and an explicit JSON null throws at once.
                0 -> productId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "nm_id", reader)
                1 -> optionId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("optionId", "chrt_id", reader)
                2 -> quantity = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key fails only here; for example {"nm_id":5,"quantity":1} reads through and
        // then throws for optionId.
        return SignedPaymentRequest.PaymentItem(
            productId = productId ?: throw Util.missingProperty("productId", "nm_id", reader),
            optionId = optionId ?: throw Util.missingProperty("optionId", "chrt_id", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignedPaymentRequest.PaymentItem)"
}
