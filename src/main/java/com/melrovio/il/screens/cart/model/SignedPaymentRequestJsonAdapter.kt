/*
 * Serializes a SignedPaymentRequest to a JSON object and parses one back, mapping the Kotlin
 * properties to the snake_case keys declared on the class. Four shared adapters cover the fields
 * by type: one for strings, one for non-null ints, one for the nullable custom fee and one for the
 * item list. toJson writes the keys in a fixed order. fromJson accepts them in any order, skips
 * unknown keys and requires every key except custom_fee.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SignedPaymentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignedPaymentRequest>() {
    /**
     * Positions in this list are the indices matched in fromJson, from 0 for order_id to 9 for
     * items.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_id",
        "user_id",
        "total",
        "goods_total",
        "delivery_cost",
        "delivery_service",
        "currency",
        "locale",
        "custom_fee",
        "items",
    )

    /**
     * Shared by orderId, userId, deliveryService, currency and locale; fromJson rejects a JSON
     * null for any of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * Shared by total, goodsTotal and deliveryCost, which must be present and non-null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "total")

    /**
     * The boxed type lets custom_fee be null or missing, which leaves customFee null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "customFee")

    /**
     * Each element is read with the PaymentItem adapter, so nm_id, chrt_id and quantity inside
     * items follow that class's key names.
     */
    private val itemsAdapter: JsonAdapter<List<SignedPaymentRequest.PaymentItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SignedPaymentRequest.PaymentItem::class.java),
            emptySet(),
            "items",
        )

    override fun toJson(writer: JsonWriter, value: SignedPaymentRequest?) {
        // A null request throws; callers that need nullable output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("goods_total")
        intAdapter.toJson(writer, value.goodsTotal)
        writer.name("delivery_cost")
        intAdapter.toJson(writer, value.deliveryCost)
        writer.name("delivery_service")
        stringAdapter.toJson(writer, value.deliveryService)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        // When customFee is null, whether custom_fee appears as null or is dropped depends on the
        // writer's serializeNulls setting.
        writer.name("custom_fee")
        integerAdapter.toJson(writer, value.customFee)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SignedPaymentRequest {
        var orderId: String? = null
        var userId: String? = null
        var total: Int? = null
        var goodsTotal: Int? = null
        var deliveryCost: Int? = null
        var deliveryService: String? = null
        var currency: String? = null
        var locale: String? = null
        var customFee: Int? = null
        var items: List<SignedPaymentRequest.PaymentItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, a body that lists items before order_id still parses, since each key is
            // matched by name and only checked after the loop.
            when (reader.selectName(options)) {
                0 -> orderId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "order_id", reader)

                1 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user_id", reader)

                2 -> total = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("total", "total", reader)

                3 -> goodsTotal = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsTotal", "goods_total", reader)

                4 -> deliveryCost = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliveryCost", "delivery_cost", reader)

                5 -> deliveryService = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliveryService", "delivery_service", reader)

                6 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)

                7 -> locale = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locale", "locale", reader)

                8 -> customFee = integerAdapter.fromJson(reader)
                // An empty items array is accepted and yields an empty list; only a null value or
                // a missing key fails.
                9 -> items = itemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked in constructor order, so the first absent one, such as
        // currency, is the one reported.
        return SignedPaymentRequest(
            orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            userId ?: throw Util.missingProperty("userId", "user_id", reader),
            total ?: throw Util.missingProperty("total", "total", reader),
            goodsTotal ?: throw Util.missingProperty("goodsTotal", "goods_total", reader),
            deliveryCost ?: throw Util.missingProperty("deliveryCost", "delivery_cost", reader),
            deliveryService ?: throw Util.missingProperty("deliveryService", "delivery_service", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            locale ?: throw Util.missingProperty("locale", "locale", reader),
            customFee,
            items ?: throw Util.missingProperty("items", "items", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignedPaymentRequest)"
}
