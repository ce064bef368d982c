/*
 * Converts ProductInOrder_v0 to and from a JSON object with Moshi, using one delegate adapter per
 * property obtained from the Moshi instance at construction. fromJson gathers keys into nullable
 * locals and builds the object after the closing brace. product, size and desiredAmount are
 * required, while availableAmount and currency stay null when absent or null. toJson always writes
 * all five keys in the same order.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.melrovio.il.screens.productlist.Size
import app.checkout.Currency

class ProductInOrder_v0JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductInOrder_v0>() {
    /**
     * A key's index here is its branch number in fromJson's when, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product",
            "size", "desiredAmount", "availableAmount", "currency")

    private val productAdapter: JsonAdapter<Product_v0> =
            moshi.adapter<Product_v0>(Product_v0::class.java, emptySet(), "product")

    private val sizeAdapter: JsonAdapter<Size> = moshi.adapter<Size>(Size::class.java,
            emptySet(), "size")

    private val desiredAmountAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "desiredAmount")

    private val availableAmountAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "availableAmount")

    private val currencyAdapter: JsonAdapter<Currency?> = moshi.adapter<Currency?>(Currency::class.java, emptySet(), "currency")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ProductInOrder_v0").append(')') }

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. For example, an
     * object with product and size but no desiredAmount gets through the loop, then throws
     * missingProperty for desiredAmount when the constructor arguments are evaluated. An explicit
     * null for product or size throws unexpectedNull as soon as it is read.
     */
    override fun fromJson(reader: JsonReader): ProductInOrder_v0 {
        var product: Product_v0? = null
        var size: Size? = null
        var desiredAmount: Int? = null
        var availableAmount: Int? = null
        var currency: Currency? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    product = productAdapter.fromJson(reader) ?:
                            throw unexpectedNull("product", "product", reader)
                }
                1 -> {
                    size = sizeAdapter.fromJson(reader) ?:
                            throw unexpectedNull("size", "size", reader)
                }
                2 -> {
                    desiredAmount = desiredAmountAdapter.fromJson(reader) ?:
                            throw unexpectedNull("desiredAmount", "desiredAmount", reader)
                }
                3 -> {
                    availableAmount = availableAmountAdapter.fromJson(reader)
                }
                4 -> {
                    currency = currencyAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key's value, nested structures included, so the loop
                    // continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductInOrder_v0(
            product = product ?: throw missingProperty("product", "product", reader),
            size = size ?: throw missingProperty("size", "size", reader),
            desiredAmount = desiredAmount ?: throw missingProperty("desiredAmount",
                        "desiredAmount", reader),
            availableAmount = availableAmount,
            currency = currency
        )
    }

    /**
     * Refuses a null value with NullPointerException. availableAmount and currency go to nullable
     * adapters, so their nulls are left to those adapters.
     */
    override fun toJson(writer: JsonWriter, value: ProductInOrder_v0?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("size")
        sizeAdapter.toJson(writer, value.size)
        writer.name("desiredAmount")
        desiredAmountAdapter.toJson(writer, value.desiredAmount)
        writer.name("availableAmount")
        availableAmountAdapter.toJson(writer, value.availableAmount)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
