/*
 * Converts PendingOrder_v0 to and from a JSON object with Moshi, one field at a time. The
 * constructor asks the Moshi instance once for a delegate adapter per field type, and fields of
 * the same type share one delegate. stringAdapter serves four string fields, totalCostAdapter
 * serves both non-null ints, and deliveryCostAdapter serves both nullable ints. fromJson collects
 * each key into a local nullable variable and builds the object only after the whole JSON object
 * has been read, so the required-field checks come at the end. toJson writes every field in a
 * fixed order through the same delegates.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.melrovio.il.screens.cart.model.Delivery
import com.melrovio.il.screens.cart.model.Item
import com.melrovio.il.screens.country.CountryData
import com.melrovio.il.screens.order.OrderModel

class PendingOrder_v0JsonAdapter(
    moshi: Moshi
) : JsonAdapter<PendingOrder_v0>() {
    /**
     * These are the key names that selectName matches. A key's position in this list is its branch
     * index in fromJson, so reordering or inserting a name here means renumbering the when
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countryData",
            "requestId", "customerId", "internalSignature", "totalCost", "products",
            "orderModel", "delivery", "items", "deliveryCost", "goodsCost", "deliveryService",
            "retryCount")

    private val countryDataAdapter: JsonAdapter<CountryData> =
            moshi.adapter<CountryData>(CountryData::class.java, emptySet(), "countryData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "requestId")

    /**
     * Requested with the primitive int type and reused for retryCount as well as totalCost.
     */
    private val totalCostAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "totalCost")

    private val productsAdapter: JsonAdapter<List<ProductInOrder_v0>> =
            moshi.adapter<List<ProductInOrder_v0>>(Types.newParameterizedType(List::class.java,
                    ProductInOrder_v0::class.java), emptySet(), "products")

    private val orderModelAdapter: JsonAdapter<OrderModel> =
            moshi.adapter<OrderModel>(OrderModel::class.java, emptySet(), "orderModel")

    private val deliveryAdapter: JsonAdapter<Delivery> =
            moshi.adapter<Delivery>(Delivery::class.java, emptySet(), "delivery")

    private val itemsAdapter: JsonAdapter<List<Item>> =
            moshi.adapter<List<Item>>(Types.newParameterizedType(List::class.java, Item::class.java
                    ), emptySet(), "items")

    /**
     * Requested with the boxed Integer type so that a null value is allowed. It is reused for
     * goodsCost, and its results are stored without a null check.
     */
    private val deliveryCostAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "deliveryCost")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PendingOrder_v0").append(')') }

    /**
     * Reads one JSON object into a PendingOrder_v0. Keys may come in any order, and a repeated key
     * overwrites the earlier value because each branch reassigns its variable. A required key
     * whose value is null fails at once. A required key that never appears fails only after
     * endObject, when the constructor arguments are evaluated. For example, an empty object {}
     * reaches the constructor with every variable null and throws missingProperty for countryData,
     * the first argument checked.
     */
    override fun fromJson(reader: JsonReader): PendingOrder_v0 {
        // Every local starts as null, so null afterwards means the key was never seen.
        // deliveryCost and goodsCost are the only ones allowed to stay null.
        var countryData: CountryData? = null
        var requestId: String? = null
        var customerId: String? = null
        var internalSignature: String? = null
        var totalCost: Int? = null
        var products: List<ProductInOrder_v0>? = null
        var orderModel: OrderModel? = null
        var delivery: Delivery? = null
        var items: List<Item>? = null
        var deliveryCost: Int? = null
        var goodsCost: Int? = null
        var deliveryService: String? = null
        var retryCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 for a key that
            // is not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    countryData = countryDataAdapter.fromJson(reader) ?:
                            throw unexpectedNull("countryData", "countryData", reader)
                }
                1 -> {
                    requestId = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("requestId", "requestId", reader)
                }
                2 -> {
                    customerId = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("customerId", "customerId", reader)
                }
                3 -> {
                    internalSignature = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("internalSignature", "internalSignature", reader)
                }
                4 -> {
                    totalCost = totalCostAdapter.fromJson(reader) ?:
                            throw unexpectedNull("totalCost", "totalCost", reader)
                }
                5 -> {
                    products = productsAdapter.fromJson(reader) ?:
                            throw unexpectedNull("products", "products", reader)
                }
                6 -> {
                    orderModel = orderModelAdapter.fromJson(reader) ?:
                            throw unexpectedNull("orderModel", "orderModel", reader)
                }
                7 -> {
                    delivery = deliveryAdapter.fromJson(reader) ?:
                            throw unexpectedNull("delivery", "delivery", reader)
                }
                8 -> {
                    items = itemsAdapter.fromJson(reader) ?:
                            throw unexpectedNull("items", "items", reader)
                }
                // deliveryCost and goodsCost keep a JSON null as null instead of throwing.
                9 -> {
                    deliveryCost = deliveryCostAdapter.fromJson(reader)
                }
                10 -> {
                    goodsCost = deliveryCostAdapter.fromJson(reader)
                }
                11 -> {
                    deliveryService = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("deliveryService", "deliveryService", reader)
                }
                12 -> {
                    retryCount = totalCostAdapter.fromJson(reader) ?:
                            throw unexpectedNull("retryCount", "retryCount", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key's whole value, including any nested object or
                    // array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace once hasNext is false, before the object is built.
        reader.endObject()
        // Arguments are checked in this order. When several required keys are missing, the
        // exception names the first one here: countryData before requestId, and so on.
        return PendingOrder_v0(
            countryData = countryData ?: throw missingProperty("countryData", "countryData",
                        reader),
            requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
            customerId = customerId ?: throw missingProperty("customerId", "customerId", reader),
            internalSignature = internalSignature ?: throw missingProperty("internalSignature",
                        "internalSignature", reader),
            totalCost = totalCost ?: throw missingProperty("totalCost", "totalCost", reader),
            products = products ?: throw missingProperty("products", "products", reader),
            orderModel = orderModel ?: throw missingProperty("orderModel", "orderModel", reader),
            delivery = delivery ?: throw missingProperty("delivery", "delivery", reader),
            items = items ?: throw missingProperty("items", "items", reader),
            deliveryCost = deliveryCost,
            goodsCost = goodsCost,
            deliveryService = deliveryService ?: throw missingProperty("deliveryService",
                        "deliveryService", reader),
            retryCount = retryCount ?: throw missingProperty("retryCount", "retryCount", reader)
        )
    }

    /**
     * Writes all thirteen fields in the same order as options, each as a name followed by its
     * delegate's output. The nullable deliveryCost and goodsCost are passed as they are to the
     * boxed adapter.
     */
    override fun toJson(writer: JsonWriter, value: PendingOrder_v0?) {
        // A null top-level value is refused, so a caller that needs null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryData")
        countryDataAdapter.toJson(writer, value.countryData)
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("customerId")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("internalSignature")
        stringAdapter.toJson(writer, value.internalSignature)
        writer.name("totalCost")
        totalCostAdapter.toJson(writer, value.totalCost)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("orderModel")
        orderModelAdapter.toJson(writer, value.orderModel)
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value.delivery)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("deliveryCost")
        deliveryCostAdapter.toJson(writer, value.deliveryCost)
        writer.name("goodsCost")
        deliveryCostAdapter.toJson(writer, value.goodsCost)
        writer.name("deliveryService")
        stringAdapter.toJson(writer, value.deliveryService)
        writer.name("retryCount")
        totalCostAdapter.toJson(writer, value.retryCount)
        writer.endObject()
    }
}
