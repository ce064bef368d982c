/*
 * Reads and writes an OrderRequest as a JSON object with the keys wbpay and order, handing each
 * value to the adapter Moshi supplies for PaymentData and Order. Unknown keys are skipped on read,
 * and both keys must be present and non-null.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRequest>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("wbpay", "order")

    @JvmField
    val paymentAdapter: JsonAdapter<PaymentData> = moshi.adapter(PaymentData::class.java, emptySet<Annotation>(), "payment")

    /**
     * Because Order carries JsonClass with generateAdapter, Moshi resolves this to
     * OrderJsonAdapter, so the app_type default for the nested object is handled there.
     */
    @JvmField
    val orderAdapter: JsonAdapter<Order> = moshi.adapter(Order::class.java, emptySet<Annotation>(), "order")

    override fun toJson(writer: JsonWriter, value_: OrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wbpay")
        // Payment is written before order, which fixes the key order in the output, while reading
        // accepts the keys in either order.
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrderRequest? {
        var payment: PaymentData? = null
        var order: Order? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> payment = paymentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payment", "wbpay", reader)

                1 -> order =
                    orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order",
                        "order",
                        reader
                    )
            }
        }
        reader.endObject()
        // These checks run after the closing brace is consumed, so an absent wbpay is reported
        // before an absent order.
        if (payment == null) {
            throw Util.missingProperty("payment", "wbpay", reader)
        }
        if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        }
        return OrderRequest(
            payment = payment,
            order = order
        )
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(OrderRequest)"
    }
}
