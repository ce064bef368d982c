/*
 * Converts the JSON object {"order_uid": ..., "items": [...]} into an `OrderStatus` and back.
 * `fromJson` fills two nullable locals as keys arrive in any order, rejects explicit nulls, and
 * builds the result only after both are present; each array element is decoded by the
 * `ProductStatus` adapter that Moshi supplies. `toJson` writes "order_uid" and then "items".
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderStatus>() {
    /**
     * "order_uid" is index 0 and "items" is index 1 in the `when` below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_uid", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderUid")

    /**
     * The list adapter delegates each element to whatever adapter Moshi resolves for
     * `ProductStatus`, so element errors surface from that adapter.
     */
    private val listAdapter: JsonAdapter<List<ProductStatus>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductStatus::class.java),
        emptySet(), "items")

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("OrderStatus").append(')')
        }

    override fun fromJson(reader: JsonReader): OrderStatus {
        // The object is opened before the locals are declared; this ordering has no effect on the
        // result.
        reader.beginObject()
        var orderUid: String? = null
        var items: List<ProductStatus>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Any other key, for example a top-level "status" field, is skipped together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    orderUid = this.stringAdapter.fromJson(reader)
                    // "order_uid": null fails here, while an absent "order_uid" fails after the
                    // loop with a missing-property error.
                    if (orderUid == null) {
                        throw Util.unexpectedNull("orderUid", "order_uid", reader)
                    }
                }

                1 -> {
                    items = this.listAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
            }
        }

        reader.endObject()
        // An empty "items" array passes this check; only an absent or null array is rejected.
        if (orderUid == null) {
            throw Util.missingProperty("orderUid", "order_uid", reader)
        } else if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        } else {
            return OrderStatus(orderUid, items)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value: OrderStatus?) {
        // Writing requires a non-null value; null always throws rather than emitting a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_uid")
        this.stringAdapter.toJson(writer, value.orderUid)
        writer.name("items")
        this.listAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
