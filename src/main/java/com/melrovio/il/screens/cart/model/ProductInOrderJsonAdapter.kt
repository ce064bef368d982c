/*
 * Converts a ProductInOrder to and from a JSON object with the keys product, size, desiredAmount
 * and availableAmount. Nested product and size objects go through Moshi adapters for Product and
 * Size that are fetched once in the constructor, so the Moshi instance must already be able to
 * handle those types. Reading walks the object key by key into local variables and builds the
 * instance only after the closing brace, then checks that every required key appeared.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

class ProductInOrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductInOrder>() {
    /**
     * The key order here fixes the indices selectName returns: 0 product, 1 size, 2 desiredAmount,
     * 3 availableAmount. Reordering this list without changing the when branches would mix the
     * fields up.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product",
        "size",
        "desiredAmount",
        "availableAmount",
    )

    private val productAdapter: JsonAdapter<Product> =
        moshi.adapter(Product::class.java, emptySet(), "product")

    private val sizeAdapter: JsonAdapter<Size> =
        moshi.adapter(Size::class.java, emptySet(), "size")

    private val desiredAmountAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "desiredAmount")

    /**
     * The boxed Integer type gives a null-tolerant adapter, so a JSON null for availableAmount
     * reads as null instead of failing.
     */
    private val availableAmountAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "availableAmount")

    override fun toJson(writer: JsonWriter, value: ProductInOrder?) {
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
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProductInOrder {
        var product: Product? = null
        var size: Size? = null
        var desiredAmount: Int? = null
        var availableAmount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "product",
                    "product",
                    reader
                )
                1 -> size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "size",
                    "size",
                    reader
                )
                2 -> desiredAmount = desiredAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("desiredAmount", "desiredAmount", reader)
                // Unlike the other keys, availableAmount may be null or absent, and then it stays
                // null in the result; a repeated key overwrites the earlier value.
                3 -> availableAmount = availableAmountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra keys do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ProductInOrder(
            product ?: throw Util.missingProperty("product", "product", reader),
            size ?: throw Util.missingProperty("size", "size", reader),
            desiredAmount ?: throw Util.missingProperty("desiredAmount", "desiredAmount", reader),
            availableAmount
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductInOrder)"
}
