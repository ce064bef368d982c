/*
 * Converts PendingOrder to and from a JSON object with ten named fields. toJson writes every field
 * in a fixed order through per-type delegate adapters that Moshi supplies when the adapter is
 * built. fromJson reads keys in any order into nullable locals and clears a bit in mask0 for each
 * parameter that has a Kotlin default. After the object closes, it calls the constructor directly
 * when all three defaulted fields were present. Otherwise it uses the cached synthetic defaults
 * constructor so Kotlin fills in the missing ones. Non-null fields that are absent or explicitly
 * null fail through Moshi's Util error helpers.
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.melrovio.il.screens.cart.model.Card
import com.melrovio.il.screens.cart.model.ProductInOrder
import com.melrovio.il.screens.country.CountryData
import java.lang.reflect.Constructor

class PendingOrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PendingOrder>() {
    /**
     * The index of each name here is the value selectName returns, so the when branches in
     * fromJson depend on this order; unknown keys give -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sticker",
            "countryData",
            "requestId",
            "customerId",
            "order",
            "products",
            "retryCount",
            "card",
            "token",
            "wasRedirectShown",
        )
    /**
     * One adapter serves sticker, requestId and customerId, although only sticker is named in this
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "sticker",
        )
    private val countryDataAdapter: JsonAdapter<CountryData> =
        moshi.adapter(
            CountryData::class.java,
            emptySet(),
            "countryData",
        )
    private val orderAdapter: JsonAdapter<OrderModel> =
        moshi.adapter(
            OrderModel::class.java,
            emptySet(),
            "order",
        )
    private val productsAdapter: JsonAdapter<List<ProductInOrder>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductInOrder::class.java,
            ),
            emptySet(),
            "products",
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "retryCount",
        )
    /**
     * Results of this delegate and the token one are stored without a null check, so JSON null is
     * accepted for card and token.
     */
    private val nullableCardAdapter: JsonAdapter<Card?> =
        moshi.adapter(
            Card::class.java,
            emptySet(),
            "card",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "token",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "wasRedirectShown",
        )

    @Volatile
    private var constructorRef: Constructor<PendingOrder>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PendingOrder").append(')')
    }

    /**
     * Writes all ten fields in declaration order under the same names fromJson reads; a null
     * top-level value throws instead of writing JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: PendingOrder?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sticker")
        stringAdapter.toJson(writer, value.sticker)
        writer.name("countryData")
        countryDataAdapter.toJson(writer, value.countryData)
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("customerId")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("retryCount")
        intAdapter.toJson(writer, value.retryCount)
        writer.name("card")
        nullableCardAdapter.toJson(writer, value.card)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("wasRedirectShown")
        booleanAdapter.toJson(writer, value.wasRedirectShown)
        writer.endObject()
    }

    /**
     * Accepts any key order and skips unknown keys; a repeated key keeps its last value. Required
     * fields are checked only after endObject, so an explicit null fails at the key via
     * unexpectedNull, while an absent key fails at the end via missingProperty.
     */
    override fun fromJson(reader: JsonReader): PendingOrder {
        var sticker: String? = null
        var countryData: CountryData? = null
        var requestId: String? = null
        var customerId: String? = null
        var order: OrderModel? = null
        var products: List<ProductInOrder>? = null
        var retryCount: Int? = null
        var card: Card? = null
        var token: String? = null
        // Starts at the class default false, so an absent key leaves the same value the
        // constructor would pick.
        var wasRedirectShown = false
        // Starts with all 32 bits set; bit i stays set while constructor parameter i should take
        // its Kotlin default. Only bits 0, 7 and 9 are ever cleared, for sticker, card and
        // wasRedirectShown.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // consumes its whole value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sticker =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sticker",
                                "sticker",
                                reader,
                            )
                    // Bit 0 is cleared only after a non-null value, so a cleared bit guarantees
                    // sticker holds a String for the cast below.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    countryData =
                        countryDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "countryData",
                                "countryData",
                                reader,
                            )
                }
                2 -> {
                    requestId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "requestId",
                                "requestId",
                                reader,
                            )
                }
                3 -> {
                    customerId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "customerId",
                                "customerId",
                                reader,
                            )
                }
                4 -> {
                    order =
                        orderAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "order",
                                "order",
                                reader,
                            )
                }
                5 -> {
                    products =
                        productsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "products",
                                "products",
                                reader,
                            )
                }
                6 -> {
                    retryCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "retryCount",
                                "retryCount",
                                reader,
                            )
                }
                7 -> {
                    card = nullableCardAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, so an explicit null card is passed
                    // through rather than defaulted; with the current default both end as null.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // token has no default and no mask bit, so an absent token and a null token
                    // both reach the constructor as null.
                    token = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    wasRedirectShown =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "wasRedirectShown",
                                "wasRedirectShown",
                                reader,
                            )
                    // 0x200 is bit 9, matching wasRedirectShown's position as the tenth parameter.
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -642 is -1 with bits 0, 7 and 9 cleared (-1 - 1 - 128 - 512), so sticker, card and
        // wasRedirectShown all appeared and no default is needed. If the JSON lacks only card,
        // mask0 is -514 and the else branch runs.
        if (mask0 == -642) {
            // All parameters with defaults are set, invoke the constructor directly
            return PendingOrder(
                sticker = sticker as String,
                countryData = countryData ?: throw Util.missingProperty("countryData", "countryData", reader),
                requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader),
                products = products ?: throw Util.missingProperty("products", "products", reader),
                retryCount = retryCount ?: throw Util.missingProperty("retryCount", "retryCount", reader),
                card = card,
                token = token,
                wasRedirectShown = wasRedirectShown,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef
                    ?: PendingOrder::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            CountryData::class.java,
                            String::class.java,
                            String::class.java,
                            OrderModel::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Card::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            // Stored after the first lookup. The parameter list is the ten
                            // declared types plus the Int mask and the marker that Kotlin's
                            // synthetic defaults constructor takes.
                            this.constructorRef = it
                        }
            // mask0 tells the synthetic constructor which arguments to ignore in favour of
            // defaults, so a set bit 0 with a null sticker yields the default "0". Required fields
            // are still checked here, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                sticker,
                countryData ?: throw Util.missingProperty("countryData", "countryData", reader),
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
                order ?: throw Util.missingProperty("order", "order", reader),
                products ?: throw Util.missingProperty("products", "products", reader),
                retryCount ?: throw Util.missingProperty("retryCount", "retryCount", reader),
                card,
                token,
                wasRedirectShown,
                mask0,
                null,
            )
        }
    }
}
