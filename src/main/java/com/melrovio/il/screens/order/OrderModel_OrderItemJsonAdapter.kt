/*
 * Converts one order item between a JSON object and an `OrderModel.OrderItem`, mapping JSON keys
 * such as "nm_id", "chrt_id", "total_price" and "rids" onto differently named properties.
 * `fromJson` reads keys in any order into nullable locals, then builds the item only after every
 * one of the nine properties has been seen with a non-null value. `toJson` writes all nine keys
 * back in a fixed order, using the same shared Int, String and List<String> adapters. It keeps no
 * state between calls besides those adapters and the key table built at construction.
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderModel_OrderItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderModel.OrderItem>() {
    /**
     * The position of each key here is the index `selectName` returns, so the `when` branches
     * below must follow this order; for example "total_price" is position 3 and fills `salePrice`,
     * and "sale" is position 6 even though its property is declared after `name`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nm_id", "chrt_id", "price",
        "total_price", "brand", "name", "sale", "size", "rids")

    /**
     * One Int adapter is shared by `productId`, `optionId`, `price`, `salePrice` and `sale`, even
     * though it is named after `productId`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "productId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "brand")

    /**
     * Element type is fixed to String, so each entry of the "rids" array must be a JSON string.
     */
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "idsInOrder")

    /**
     * The 32 passed to buildString is only an initial capacity hint; the resulting text does not
     * depend on it.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("OrderModel.OrderItem").append(')')
        }

    /**
     * A null local means its key has not been read yet; if a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): OrderModel.OrderItem {
        var productId: Int? = null
        var optionId: Int? = null
        var price: Int? = null
        var salePrice: Int? = null
        var sale: Int? = null
        var brand: String? = null
        var name: String? = null
        var size: String? = null
        var idsInOrder: List<String>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in `options`, for example an extra "color" field, are consumed
                    // together with their value and ignored, so unknown fields never fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    productId = this.intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected as soon as it is read, naming both the
                    // property and its JSON key, before any other field is looked at.
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "nm_id", reader)
                    }
                }

                1 -> {
                    optionId = this.intAdapter.fromJson(reader)
                    if (optionId == null) {
                        throw Util.unexpectedNull("optionId", "chrt_id", reader)
                    }
                }

                2 -> {
                    price = this.intAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }

                3 -> {
                    salePrice = this.intAdapter.fromJson(reader)
                    if (salePrice == null) {
                        throw Util.unexpectedNull("salePrice", "total_price", reader)
                    }
                }

                4 -> {
                    brand = this.stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                }

                5 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                6 -> {
                    sale = this.intAdapter.fromJson(reader)
                    if (sale == null) {
                        throw Util.unexpectedNull("sale", "sale", reader)
                    }
                }

                7 -> {
                    size = this.stringAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                }

                8 -> {
                    idsInOrder = this.listAdapter.fromJson(reader)
                    if (idsInOrder == null) {
                        throw Util.unexpectedNull("idsInOrder", "rids", reader)
                    }
                }
            }
        }

        // Presence is checked only after the whole object is read, in declaration order, and only
        // the first gap is reported: an object lacking both "chrt_id" and "size" fails on
        // `optionId`.
        reader.endObject()
        if (productId == null) {
            throw Util.missingProperty("productId", "nm_id", reader)
        } else if (optionId == null) {
            throw Util.missingProperty("optionId", "chrt_id", reader)
        } else if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        } else if (salePrice == null) {
            throw Util.missingProperty("salePrice", "total_price", reader)
        } else if (brand == null) {
            throw Util.missingProperty("brand", "brand", reader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (sale == null) {
            throw Util.missingProperty("sale", "sale", reader)
        } else {
            if (size == null) {
                throw Util.missingProperty("size", "size", reader)
            } else if (idsInOrder == null) {
                throw Util.missingProperty("idsInOrder", "rids", reader)
            } else {
                // Named arguments keep this mapping correct even though `sale` is read at position
                // 6 but passed between `name` and `size`.
                return OrderModel.OrderItem(productId = productId, optionId = optionId, price = price,
                    salePrice = salePrice, brand = brand, name = name, sale = sale, size = size,
                    idsInOrder = idsInOrder)
            }
        }
    }

    override fun toJson(writer: JsonWriter,
                        value: OrderModel.OrderItem?) {
        // Nullable input is accepted only to satisfy the override signature; null always throws
        // here instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nm_id")
        this.intAdapter.toJson(writer, value.productId)
        writer.name("chrt_id")
        this.intAdapter.toJson(writer, value.optionId)
        writer.name("price")
        this.intAdapter.toJson(writer, value.price)
        writer.name("total_price")
        this.intAdapter.toJson(writer, value.salePrice)
        writer.name("brand")
        this.stringAdapter.toJson(writer, value.brand)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("sale")
        this.intAdapter.toJson(writer, value.sale)
        writer.name("size")
        this.stringAdapter.toJson(writer, value.size)
        writer.name("rids")
        this.listAdapter.toJson(writer, value.idsInOrder)
        writer.endObject()
    }
}
