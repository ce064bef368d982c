/*
 * Converts OrderModel to and from a JSON object keyed by its property names, and hands the nested
 * delivery, payment and items values to adapters obtained from the same Moshi instance. Writing
 * emits all eleven keys in constructor order. Reading takes keys in any order, skips unknown ones
 * and collects values into nullable locals. Every field except sticker rejects a JSON null and
 * must be present, while sticker may be null or absent. Absent fields are found only after the
 * closing brace, and the first one in declaration order is reported.
 */
package com.melrovio.il.screens.order

import com.melrovio.il.screens.cart.model.Payment


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {


    /**
     * Indices follow this key order, 0 for uid through 10 for sticker, and must stay aligned with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "user",
        "timestamp",
        "delivery",
        "payment",
        "items",
        "lang",
        "locale",
        "tracking",
        "paymentType",
        "sticker"
    )


    /**
     * Shared by uid, user, lang, locale and tracking; sticker gets its own adapter even though the
     * type is the same.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    private val deliveryModelAdapter: JsonAdapter<DeliveryModel> = moshi.adapter(DeliveryModel::class.java, emptySet(), "delivery")

    private val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(Payment::class.java, emptySet(), "payment")

    /**
     * Built from a List<OrderItem> type, so each array element is decoded by OrderItem's adapter;
     * an empty array yields an empty list, which counts as present.
     */
    private val itemsAdapter: JsonAdapter<List<OrderModel.OrderItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            OrderModel.OrderItem::class.java), emptySet(), "items")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "paymentType")

    /**
     * Kept apart from stringAdapter because sticker is the one nullable field, and fromJson
     * applies no null check to what this adapter returns.
     */
    private val stickerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sticker")

    /**
     * Writes all eleven keys in constructor order and nests delivery, payment and items through
     * their own adapters; a null model is refused up front.
     */
    override fun toJson(writer: JsonWriter, value_: OrderModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("user")
        stringAdapter.toJson(writer, value_.user)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("delivery")
        deliveryModelAdapter.toJson(writer, value_.delivery)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("lang")
        stringAdapter.toJson(writer, value_.lang)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("tracking")
        stringAdapter.toJson(writer, value_.tracking)
        writer.name("paymentType")
        intAdapter.toJson(writer, value_.paymentType)
        writer.name("sticker")
        stickerAdapter.toJson(writer, value_.sticker)
        writer.endObject()
    }

    /**
     * Reads one JSON object into an OrderModel; a key seen twice keeps its later value, and each
     * nested value is fully consumed by its adapter before the next key is selected.
     */
    override fun fromJson(reader: JsonReader): OrderModel? {
        reader.beginObject()
        var uid: String? = null
        var user: String? = null
        var timestamp: Long? = null
        var delivery: DeliveryModel? = null
        var payment: Payment? = null
        var items: List<OrderModel.OrderItem>? = null
        var lang: String? = null
        var locale: String? = null
        var tracking: String? = null
        var paymentType: Int? = null
        var sticker: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    uid = stringAdapter.fromJson(reader)
                    if (uid == null) {
                        throw Util.unexpectedNull("uid", "uid", reader)
                    }
                }

                1 -> {
                    user = stringAdapter.fromJson(reader)
                    if (user == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }

                // timestamp goes into a nullable Long local only so that its absence can be
                // detected after the loop.
                2 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }

                // A nested delivery object that fails its own required-field checks throws from
                // inside deliveryModelAdapter, before this null check is reached.
                3 -> {
                    delivery = deliveryModelAdapter.fromJson(reader)
                    if (delivery == null) {
                        throw Util.unexpectedNull("delivery", "delivery", reader)
                    }
                }

                4 -> {
                    payment = paymentAdapter.fromJson(reader)
                    if (payment == null) {
                        throw Util.unexpectedNull("payment", "payment", reader)
                    }
                }

                5 -> {
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }

                6 -> {
                    lang = stringAdapter.fromJson(reader)
                    if (lang == null) {
                        throw Util.unexpectedNull("lang", "lang", reader)
                    }
                }

                7 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                }

                8 -> {
                    tracking = stringAdapter.fromJson(reader)
                    if (tracking == null) {
                        throw Util.unexpectedNull("tracking", "tracking", reader)
                    }
                }

                9 -> {
                    paymentType = intAdapter.fromJson(reader)
                    if (paymentType == null) {
                        throw Util.unexpectedNull("paymentType", "paymentType", reader)
                    }
                }

                10 -> {
                    // The sticker is optional and may stay null
                    sticker = stickerAdapter.fromJson(reader)
                }
            }
        }
        // Closes the object before validation; sticker needs no check here, so an order without a
        // sticker key builds with sticker null.
        reader.endObject()
        // Only the first absent required field in declaration order is reported: an object with
        // just uid, user and timestamp fails naming delivery.
        if (uid == null) {
            throw Util.missingProperty("uid", "uid", reader)
        } else if (user == null) {
            throw Util.missingProperty("user", "user", reader)
        } else if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        } else if (delivery == null) {
            throw Util.missingProperty("delivery", "delivery", reader)
        } else if (payment == null) {
            throw Util.missingProperty("payment", "payment", reader)
        } else if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        } else if (lang == null) {
            throw Util.missingProperty("lang", "lang", reader)
        } else if (locale == null) {
            throw Util.missingProperty("locale", "locale", reader)
        } else if (tracking == null) {
            throw Util.missingProperty("tracking", "tracking", reader)
        } else if (paymentType == null) {
            throw Util.missingProperty("paymentType", "paymentType", reader)
        } else {
            // The checks above smart-cast every required local to non-null, while sticker passes
            // through as read.
            return OrderModel(
                uid = uid, user =  user,
                timestamp = timestamp,
                delivery = delivery, payment = payment,
                items = items, lang =  lang,
                locale = locale, tracking = tracking,
                paymentType = paymentType, sticker = sticker
            )
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderModel)"
    }
}
