package com.melrovio.il.screens.order

import com.melrovio.il.screens.cart.model.Payment

import o8.EmptySet

import y4.JsonAdapter
import y4.JsonReader
import y4.JsonWriter
import y4.Moshi
import y4.Types

import app.json.adapters.Util

/**
 * Reads and writes OrderModel. Ten fields are required, and sticker may be absent or null.
 */
class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {


    /**
     * The case numbers in c follow this order, from uid at 0 to sticker at 10. Keep both in step
     * when changing either.
     */
    private val options: JsonReader.Options = JsonReader.Options.a(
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
     * Shared by uid, user, lang, locale and tracking.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptySet.e, "uid")

    private val longAdapter: JsonAdapter<Long> = moshi.c(Long::class.javaPrimitiveType!!, EmptySet.e, "timestamp")

    private val deliveryModelAdapter: JsonAdapter<DeliveryModel> = moshi.c(DeliveryModel::class.java, EmptySet.e, "delivery")

    private val paymentAdapter: JsonAdapter<Payment> = moshi.c(Payment::class.java, EmptySet.e, "payment")

    /**
     * OrderItem is passed as the element type together with List, so the list adapter is tied to
     * OrderItem elements.
     */
    private val itemsAdapter: JsonAdapter<List<OrderModel.OrderItem>> = moshi.c(Types.e(List::class.java,
            OrderModel.OrderItem::class.java), EmptySet.e, "items")

    private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!, EmptySet.e, "paymentType")

    /**
     * This separate String adapter is used only for the nullable sticker.
     */
    private val stickerAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptySet.e, "sticker")

    /**
     * A null order throws. All eleven keys are written in property order.
     */
    override fun f(writer: JsonWriter, value_: OrderModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.m("uid")
        stringAdapter.f(writer, value_.uid)
        writer.m("user")
        stringAdapter.f(writer, value_.user)
        writer.m("timestamp")
        longAdapter.f(writer, value_.timestamp)
        writer.m("delivery")
        deliveryModelAdapter.f(writer, value_.delivery)
        writer.m("payment")
        paymentAdapter.f(writer, value_.payment)
        writer.m("items")
        itemsAdapter.f(writer, value_.items)
        writer.m("lang")
        stringAdapter.f(writer, value_.lang)
        writer.m("locale")
        stringAdapter.f(writer, value_.locale)
        writer.m("tracking")
        stringAdapter.f(writer, value_.tracking)
        writer.m("paymentType")
        intAdapter.f(writer, value_.paymentType)
        writer.m("sticker")
        stickerAdapter.f(writer, value_.sticker)
        writer.h()
    }

    override fun c(reader: JsonReader): OrderModel? {
        reader.d()
        var uid: String? = null
        var user: String? = null
        // timestamp and paymentType are held as nullable boxes, even though the model takes
        // primitives. This lets an absent key be told apart from a real 0.
        var timestamp: Long? = null
        var delivery: DeliveryModel? = null
        var payment: Payment? = null
        var items: List<OrderModel.OrderItem>? = null
        var lang: String? = null
        var locale: String? = null
        var tracking: String? = null
        var paymentType: Int? = null
        var sticker: String? = null
        // A repeated key overwrites the earlier value. A later null for sticker clears an earlier
        // sticker.
        while (reader.h()) {
            when (reader.J(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.P()
                    reader.Q()
                }

                // A required key that is present with a JSON null fails inside its case, before
                // the loop ends.
                0 -> {
                    uid = stringAdapter.c(reader)
                    if (uid == null) {
                        throw Util.m("uid", "uid", reader)
                    }
                }

                1 -> {
                    user = stringAdapter.c(reader)
                    if (user == null) {
                        throw Util.m("user", "user", reader)
                    }
                }

                2 -> {
                    timestamp = longAdapter.c(reader)
                    if (timestamp == null) {
                        throw Util.m("timestamp", "timestamp", reader)
                    }
                }

                3 -> {
                    delivery = deliveryModelAdapter.c(reader)
                    if (delivery == null) {
                        throw Util.m("delivery", "delivery", reader)
                    }
                }

                4 -> {
                    payment = paymentAdapter.c(reader)
                    if (payment == null) {
                        throw Util.m("payment", "payment", reader)
                    }
                }

                5 -> {
                    items = itemsAdapter.c(reader)
                    if (items == null) {
                        throw Util.m("items", "items", reader)
                    }
                }

                6 -> {
                    lang = stringAdapter.c(reader)
                    if (lang == null) {
                        throw Util.m("lang", "lang", reader)
                    }
                }

                7 -> {
                    locale = stringAdapter.c(reader)
                    if (locale == null) {
                        throw Util.m("locale", "locale", reader)
                    }
                }

                8 -> {
                    tracking = stringAdapter.c(reader)
                    if (tracking == null) {
                        throw Util.m("tracking", "tracking", reader)
                    }
                }

                9 -> {
                    paymentType = intAdapter.c(reader)
                    if (paymentType == null) {
                        throw Util.m("paymentType", "paymentType", reader)
                    }
                }

                10 -> {
                    // The sticker is optional and may stay null
                    sticker = stickerAdapter.c(reader)
                }
            }
        }
        reader.f()
        // sticker is left out of these checks, so an order without it is built with null. Only the
        // first missing required field, in property order, is reported. For example, input lacking
        // both user and items fails on user.
        if (uid == null) {
            throw Util.g("uid", "uid", reader)
        } else if (user == null) {
            throw Util.g("user", "user", reader)
        } else if (timestamp == null) {
            throw Util.g("timestamp", "timestamp", reader)
        } else if (delivery == null) {
            throw Util.g("delivery", "delivery", reader)
        } else if (payment == null) {
            throw Util.g("payment", "payment", reader)
        } else if (items == null) {
            throw Util.g("items", "items", reader)
        } else if (lang == null) {
            throw Util.g("lang", "lang", reader)
        } else if (locale == null) {
            throw Util.g("locale", "locale", reader)
        } else if (tracking == null) {
            throw Util.g("tracking", "tracking", reader)
        } else if (paymentType == null) {
            throw Util.g("paymentType", "paymentType", reader)
        } else {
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
