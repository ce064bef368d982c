/*
 * Converts Order_v0 to and from a JSON object with Moshi, using one key per constructor field. The
 * constructor fetches each adapter from the Moshi instance once. Writing emits all seven keys in a
 * fixed order through those adapters. Reading walks the object's keys in any order, matches them
 * against the options table and stores each value in a nullable local. The required fields are
 * checked only after the whole object has been read, so an absent key fails at the end while an
 * explicit null fails at once.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.melrovio.il.screens.order.DeliveryModel
import com.melrovio.il.screens.order.OrderTrackingInfo

class Order_v0JsonAdapter(moshi: Moshi) : JsonAdapter<Order_v0>() {
    /**
     * The position of each name here is the index that selectName returns, so the numbered
     * branches in fromJson must keep this order. Inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "delivery", "cost",         "deliveryCost", "items", "orderTrackingInfo")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "date")
    private val deliveryModelAdapter: JsonAdapter<DeliveryModel> =
        moshi.adapter(DeliveryModel::class.java, emptySet(), "delivery")
    /**
     * This one Int adapter serves both cost and deliveryCost, even though it is requested under
     * the name cost.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "cost")
    private val itemsAdapter: JsonAdapter<List<OrderItem_v0>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem_v0::class.java),
            emptySet(), "items")
    /**
     * The declared type is nullable because orderTrackingInfo is stored without a null check when
     * read.
     */
    private val orderTrackingInfoAdapter: JsonAdapter<OrderTrackingInfo?> =
        moshi.adapter(OrderTrackingInfo::class.java, emptySet(), "orderTrackingInfo")

    override fun toJson(writer: JsonWriter, value: Order_v0?) {
        if (value == null) {
            // A null order throws here instead of being written as JSON null. As the message says,
            // a caller that needs null must wrap this adapter with nullSafe().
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
        writer.name("orderTrackingInfo")
        orderTrackingInfoAdapter.toJson(writer, value.orderTrackingInfo)
        writer.endObject()
    }

    /**
     * Keys may come in any order. If a key is repeated, the later value wins, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Order_v0 {
        reader.beginObject()
        var id: String? = null
        var date: Long? = null
        var delivery: DeliveryModel? = null
        var cost: Int? = null
        var deliveryCost: Int? = null
        var items: List<OrderItem_v0>? = null
        var orderTrackingInfo: OrderTrackingInfo? = null
        while (reader.hasNext()) {
            // selectName gives the index of the matched name in options, or -1 for a name not in
            // the table.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, naming the field and
                    // the reader path, rather than being reported later as missing.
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
                // There is no null check, so a JSON null and an absent key both leave
                // orderTrackingInfo null in the result.
                6 ->  orderTrackingInfo = orderTrackingInfoAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested or not, so
                    // the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing key is reported only once the object has
        // been fully read. They also smart-cast each local to non-null for the constructor call.
        if(id == null)
            throw Util.missingProperty("id", "id", reader)
        if(date == null)
            throw Util.missingProperty("date", "date", reader)
        if(delivery == null)
            throw Util.missingProperty("delivery", "delivery", reader)
        if(cost == null)
            throw Util.missingProperty("cost", "cost", reader)
        if(deliveryCost == null)
            throw Util.missingProperty("deliveryCost", "deliveryCost", reader)
        if(items == null)
            throw Util.missingProperty("items", "items", reader)
        // The arguments are positional and must follow the order of Order_v0's constructor
        // parameters.
        return Order_v0(id, date, delivery, cost, deliveryCost, items, orderTrackingInfo)
    }

    override fun toString(): String {
        // Returns a fixed description of this adapter, for example when it is printed.
        return "GeneratedJsonAdapter(Order_v0)"
    }
}
