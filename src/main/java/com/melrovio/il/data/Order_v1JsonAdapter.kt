/*
 * Converts Order_v1 to and from a JSON object with Moshi, with one key per constructor field,
 * including a required countryCode. The constructor fetches each adapter from the Moshi instance
 * once. toJson writes all eight keys in a fixed order through those adapters. fromJson reads keys
 * in any order via the options table into nullable locals and rejects an explicit null for a
 * required field at once. It checks for absent required keys only after the object closes.
 * orderTrackingInfo is the only key that may be null or missing, and unknown keys are skipped.
 */
package com.melrovio.il.data

import com.melrovio.il.screens.order.DeliveryModel
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.OrderTrackingInfo
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Order_v1JsonAdapter(moshi: Moshi) : JsonAdapter<Order_v1>() {
    /**
     * Each name's position is the index that selectName returns and that the branches in fromJson
     * switch on. countryCode is index 6, so adding a name before it renumbers every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "delivery", "cost",         "deliveryCost", "items", "countryCode", "orderTrackingInfo")
    /**
     * This one String adapter serves both id and countryCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "date")
    private val deliveryModelAdapter: JsonAdapter<DeliveryModel> =
        moshi.adapter(DeliveryModel::class.java, emptySet(), "delivery")
    /**
     * This one Int adapter serves both cost and deliveryCost.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "cost")
    /**
     * Items are read and written as OrderModel.OrderItem, the same type that Order_v1's Parcelable
     * code writes item by item.
     */
    private val itemsAdapter: JsonAdapter<List<OrderModel.OrderItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderModel.OrderItem::class.java),
            emptySet(), "items")
    /**
     * The declared type is nullable because the tracking info is stored without a null check when
     * read.
     */
    private val orderTrackingInfoAdapter: JsonAdapter<OrderTrackingInfo?> =
        moshi.adapter(OrderTrackingInfo::class.java, emptySet(), "orderTrackingInfo")

    override fun toJson(writer: JsonWriter, value: Order_v1?) {
        if (value == null) {
            // Writing a null Order_v1 throws; wrap the adapter with nullSafe() to allow null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("date")
        longAdapter.toJson(writer, value.date)
        writer.name("delivery")
        deliveryModelAdapter.toJson(writer, value.delivery)
        writer.name("cost")
        intAdapter.toJson(writer, value.cost)
        writer.name("deliveryCost")
        intAdapter.toJson(writer, value.deliveryCost)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("countryCode")
        // countryCode is written after items. The key order in the JSON does not matter to
        // fromJson, which matches by name.
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("orderTrackingInfo")
        orderTrackingInfoAdapter.toJson(writer, value.orderTrackingInfo)
        writer.endObject()
    }

    /**
     * A repeated key keeps its last value, because each branch reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Order_v1 {
        reader.beginObject()
        var id: String? = null
        var date: Long? = null
        var delivery: DeliveryModel? = null
        var cost: Int? = null
        var deliveryCost: Int? = null
        var items: List<OrderModel.OrderItem>? = null
        var countryCode: String? = null
        var orderTrackingInfo: OrderTrackingInfo? = null
        while (reader.hasNext()) {
            // selectName gives the index of the matched name in options, or -1 when the name is
            // not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here immediately, with the field name and reader
                    // path, before the missing-key checks run.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    date = longAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                2 -> {
                    delivery = deliveryModelAdapter.fromJson(reader)
                    if (delivery == null) {
                        throw Util.unexpectedNull("delivery", "delivery", reader)
                    }
                }
                3 -> {
                    cost = intAdapter.fromJson(reader)
                    if (cost == null) {
                        throw Util.unexpectedNull("cost", "cost", reader)
                    }
                }
                4 -> {
                    deliveryCost = intAdapter.fromJson(reader)
                    if (deliveryCost == null) {
                        throw Util.unexpectedNull("deliveryCost", "deliveryCost", reader)
                    }
                }
                5 -> {
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                6 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "countryCode", reader)
                    }
                }
                // There is no null check here, so a JSON null or a missing key both yield null
                // tracking info.
                7 -> orderTrackingInfo = orderTrackingInfoAdapter.fromJson(reader)
                -1 -> {
                    // Skips both the unrecognised name and its entire value, nested or not, so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject and smart-cast the locals to non-null for the
        // constructor. For example, an object without countryCode is read to the end and then
        // fails at that check.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        if (delivery == null) {
            throw Util.missingProperty("delivery", "delivery", reader)
        }
        if (cost == null) {
            throw Util.missingProperty("cost", "cost", reader)
        }
        if (deliveryCost == null) {
            throw Util.missingProperty("deliveryCost", "deliveryCost", reader)
        }
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        if (countryCode == null) {
            throw Util.missingProperty("countryCode", "countryCode", reader)
        }

        // Named arguments tie each local to its property, so this call does not depend on the
        // order of the constructor parameters.
        return Order_v1(
            id = id,
            date = date,
            delivery = delivery,
            cost = cost,
            deliveryCost = deliveryCost,
            items = items,
            countryCode = countryCode,
            orderTrackingInfo = orderTrackingInfo,
        )
    }

    override fun toString(): String {
        // Returns a fixed description of this adapter, for example when it is printed.
        return "GeneratedJsonAdapter(Order_v1)"
    }
}
