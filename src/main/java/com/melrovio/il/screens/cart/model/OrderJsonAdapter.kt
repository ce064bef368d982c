/*
 * Reads and writes an Order as a JSON object, handing each field to a Moshi adapter for its type,
 * including adapters for the item list, payment and delivery. fromJson gathers the fields into
 * nullable locals and tracks in a bit mask whether app_type appeared. If it did, the order is
 * built with the normal constructor. If it did not, a constructor found by reflection that takes
 * the mask is used, so the property's default applies. That constructor is looked up once and then
 * cached in constructorRef.
 */
package com.melrovio.il.screens.cart.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * Caches the defaults-aware constructor, and volatile makes a value stored by one thread
     * visible to others. Two threads may both look it up, in which case the later store wins.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<Order>? = null

    /**
     * The order of these names must match the when cases 0 to 9 in fromJson.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "app_type",
        "pay_type",
        "order_uid",
        "customer_id",
        "locale",
        "lang",
        "items",
        "payment",
        "delivery",
        "basket_params"
    )

    /**
     * Shared by appType and paymentType.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "appType")

    /**
     * Shared by the four required string fields.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "orderId")

    /**
     * Built from a parameterized List<Item> type so that elements are read and written with the
     * adapter for Item.
     */
    @JvmField
    val itemsAdapter: JsonAdapter<List<Item>> = moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet<Annotation>(), "items")

    @JvmField
    val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(Payment::class.java, emptySet<Annotation>(), "payment")

    @JvmField
    val deliveryAdapter: JsonAdapter<Delivery> = moshi.adapter(Delivery::class.java, emptySet<Annotation>(), "delivery")

    /**
     * Typed as String? because basket_params is the one field that accepts JSON null.
     */
    @JvmField
    val basketParamsAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "basketParams")

    override fun toJson(writer: JsonWriter, value_: Order?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_type")
        intAdapter.toJson(writer, value_.appType)
        writer.name("pay_type")
        intAdapter.toJson(writer, value_.paymentType)
        writer.name("order_uid")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("customer_id")
        stringAdapter.toJson(writer, value_.customerId)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("lang")
        stringAdapter.toJson(writer, value_.language)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value_.delivery)
        // basketParams may be null, and whether the key then appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("basket_params")
        basketParamsAdapter.toJson(writer, value_.basketParams)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Order? {
        // This 0 is only a placeholder. When app_type is missing it is passed to the defaults
        // constructor but ignored, because bit 0 of the mask is still set.
        var appType: Int? = 0
        var paymentType: Int? = null
        var orderId: String? = null
        var customerId: String? = null
        var locale: String? = null
        var language: String? = null
        var items: List<Item>? = null
        var payment: Payment? = null
        var delivery: Delivery? = null
        var basketParams: String? = null
        // Bit 0 is cleared once appType has been read from the input
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    appType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appType", "app_type", reader)
                    // Example: -1 and inv(1) gives -2, which is every bit but bit 0, and that is
                    // the value the check after the loop tests for.
                    mask0 = mask0 and 1.inv()
                }

                1 -> paymentType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentType", "pay_type", reader)

                2 -> orderId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "order_uid", reader)

                3 -> customerId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customerId", "customer_id", reader)

                4 -> locale = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locale", "locale", reader)

                5 -> language = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("language", "lang", reader)

                6 -> items = itemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)

                7 -> payment = paymentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payment", "payment", reader)

                8 -> delivery = deliveryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("delivery", "delivery", reader)

                // There is no null check here: both an explicit null and a missing key leave
                // basketParams null.
                9 -> basketParams = basketParamsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -2 means app_type was present, so the plain constructor is called with the required
        // fields checked in its argument list. The cast holds because appType was set from a
        // non-null read.
        if (mask0 == -2) {
            return Order(
                appType = appType as Int,
                paymentType = paymentType ?: throw Util.missingProperty("paymentType", "pay_type", reader),
                orderId = orderId ?: throw Util.missingProperty("orderId", "order_uid", reader),
                customerId = customerId ?: throw Util.missingProperty("customerId", "customer_id", reader),
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                language = language ?: throw Util.missingProperty("language", "lang", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
                delivery = delivery ?: throw Util.missingProperty("delivery", "delivery", reader),
                basketParams = basketParams
            )
        } else {
            // appType was absent: go through the synthetic defaults constructor so its default value applies
            val localConstructor: Constructor<Order> = this.constructorRef
                ?: Order::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Payment::class.java,
                    Delivery::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the parameter order of the lookup above: the ten fields, then the
            // mask, then null for the marker slot. With the mask at -1, bit 0 makes Kotlin
            // substitute the appType default of 256. Required fields are still checked first, so a
            // missing one throws before the reflective call.
            val result: Order = localConstructor.newInstance(
                appType,
                paymentType ?: throw Util.missingProperty("paymentType", "pay_type", reader),
                orderId ?: throw Util.missingProperty("orderId", "order_uid", reader),
                customerId ?: throw Util.missingProperty("customerId", "customer_id", reader),
                locale ?: throw Util.missingProperty("locale", "locale", reader),
                language ?: throw Util.missingProperty("language", "lang", reader),
                items ?: throw Util.missingProperty("items", "items", reader),
                payment ?: throw Util.missingProperty("payment", "payment", reader),
                delivery ?: throw Util.missingProperty("delivery", "delivery", reader),
                basketParams,
                mask0,
                null
            )
            return result
        }
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(Order)"
    }
}
