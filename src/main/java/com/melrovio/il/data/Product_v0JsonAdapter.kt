/*
 * Converts Product_v0 to and from a JSON object with Moshi. The constructor builds per-type field
 * adapters once from the given Moshi instance, and both directions reuse them. fromJson reads keys
 * in any order, collects values into nullable locals, and only after the whole object is read
 * checks which required fields are missing. toJson always writes all nineteen keys in a fixed
 * order, using the same JSON names that fromJson expects.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.melrovio.il.screens.productlist.Size

class Product_v0JsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product_v0>() {

    /**
     * One non-null Int adapter serves every required Int field. The last argument names a property
     * for Moshi's error reporting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * The position of each name in this list is the index that selectName returns, so the order
     * must stay in step with the branches 0 to 18 below. priceU and salePriceU feed price and
     * salePrice.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "root", "name", "brand", "brandId", "kindId", "subjectId", "priceU", "salePriceU", "sale",
        "pics", "rating", "feedbacks", "promopic", "isNew", "sizes", "diffPrice", "isAdult", "isDigital"
    )
    /**
     * The boxed Integer type gives an adapter that accepts JSON null. This adapter serves root,
     * kindId, subjectId and promopic.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "root")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isNew"
    )
    /**
     * The parameterized List<Size> type makes Moshi decode each array element with the adapter for
     * Size.
     */
    private val sizesAdapter: JsonAdapter<List<Size>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Size::class.java),
        emptySet(),
        "sizes"
    )
    /**
     * The primitive boolean adapter is used only for diffPrice, the one non-null Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "diffPrice")

    /**
     * Every local starts as null, so a null left after the loop means the key never appeared. If a
     * key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Product_v0 {
        var id: Int? = null
        var root: Int? = null
        var name: String? = null
        var brand: String? = null
        var brandId: Int? = null
        var kindId: Int? = null
        var subjectId: Int? = null
        var price: Int? = null
        var salePrice: Int? = null
        var sale: Int? = null
        var pics: Int? = null
        var rating: Int? = null
        var feedbacks: Int? = null
        var promopic: Int? = null
        var isNew: Boolean? = null
        var sizes: List<Size>? = null
        var diffPrice: Boolean? = null
        var isAdult: Boolean? = null
        var isDigital: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null on a required key fails at once. The error names both
                    // the Kotlin property and the JSON key.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }

                // For optional keys, an absent key and a JSON null both leave the value null.
                1 -> {
                    root = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                }

                3 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw unexpectedNull("brand", "brand", reader)
                    }
                }

                4 -> {
                    brandId = intAdapter.fromJson(reader)
                    if (brandId == null) {
                        throw unexpectedNull("brandId", "brandId", reader)
                    }
                }

                5 -> {
                    kindId = nullableIntAdapter.fromJson(reader)
                }

                6 -> {
                    subjectId = nullableIntAdapter.fromJson(reader)
                }

                7 -> {
                    // The error names the property price together with the JSON key priceU, so
                    // messages point at the key actually present in the input.
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw unexpectedNull("price", "priceU", reader)
                    }
                }

                8 -> {
                    salePrice = intAdapter.fromJson(reader)
                    if (salePrice == null) {
                        throw unexpectedNull("salePrice", "salePriceU", reader)
                    }
                }

                9 -> {
                    sale = intAdapter.fromJson(reader)
                    if (sale == null) {
                        throw unexpectedNull("sale", "sale", reader)
                    }
                }

                10 -> {
                    pics = intAdapter.fromJson(reader)
                    if (pics == null) {
                        throw unexpectedNull("pics", "pics", reader)
                    }
                }

                11 -> {
                    rating = intAdapter.fromJson(reader)
                    if (rating == null) {
                        throw unexpectedNull("rating", "rating", reader)
                    }
                }

                12 -> {
                    feedbacks = intAdapter.fromJson(reader)
                    if (feedbacks == null) {
                        throw unexpectedNull("feedbacks", "feedbacks", reader)
                    }
                }

                13 -> {
                    promopic = nullableIntAdapter.fromJson(reader)
                }

                14 -> {
                    isNew = nullableBooleanAdapter.fromJson(reader)
                }

                // Only null for the list itself is rejected here. An empty array gives an empty
                // sizes list.
                15 -> {
                    sizes = sizesAdapter.fromJson(reader)
                    if (sizes == null) {
                        throw unexpectedNull("sizes", "sizes", reader)
                    }
                }

                16 -> {
                    diffPrice = booleanAdapter.fromJson(reader)
                    if (diffPrice == null) {
                        throw unexpectedNull("diffPrice", "diffPrice", reader)
                    }
                }

                17 -> {
                    isAdult = nullableBooleanAdapter.fromJson(reader)
                }

                18 -> {
                    isDigital = nullableBooleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // The name and the value of an unknown key are skipped together, so the reader
                    // stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor argument order, and the first missing one is
        // reported. For example, input {"id": 1} throws missingProperty for name.
        return Product_v0(
            id = id ?: throw missingProperty("id", "id", reader),
            root = root,
            name = name ?: throw missingProperty("name", "name", reader),
            brand = brand ?: throw missingProperty("brand", "brand", reader),
            brandId = brandId ?: throw missingProperty("brandId", "brandId", reader),
            kindId = kindId,
            subjectId = subjectId,
            price = price ?: throw missingProperty("price", "priceU", reader),
            salePrice = salePrice ?: throw missingProperty("salePrice", "salePriceU", reader),
            sale = sale ?: throw missingProperty("sale", "sale", reader),
            pics = pics ?: throw missingProperty("pics", "pics", reader),
            rating = rating ?: throw missingProperty("rating", "rating", reader),
            feedbacks = feedbacks ?: throw missingProperty("feedbacks", "feedbacks", reader),
            promopic = promopic,
            isNew = isNew,
            sizes = sizes ?: throw missingProperty("sizes", "sizes", reader),
            diffPrice = diffPrice ?: throw missingProperty("diffPrice", "diffPrice", reader),
            isAdult = isAdult,
            isDigital = isDigital
        )
    }

    /**
     * A null value throws. Wrapping the adapter with nullSafe() handles null before this method is
     * reached.
     */
    override fun toJson(writer: JsonWriter, value: Product_v0?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as options. The JSON names match what fromJson
        // reads, so the output can be read back into an equal record.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("root")
        nullableIntAdapter.toJson(writer, value.root)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("brandId")
        intAdapter.toJson(writer, value.brandId)
        writer.name("kindId")
        nullableIntAdapter.toJson(writer, value.kindId)
        writer.name("subjectId")
        nullableIntAdapter.toJson(writer, value.subjectId)
        // price goes out under the key priceU, mirroring the @Json mapping.
        writer.name("priceU")
        intAdapter.toJson(writer, value.price)
        writer.name("salePriceU")
        intAdapter.toJson(writer, value.salePrice)
        writer.name("sale")
        intAdapter.toJson(writer, value.sale)
        writer.name("pics")
        intAdapter.toJson(writer, value.pics)
        writer.name("rating")
        intAdapter.toJson(writer, value.rating)
        writer.name("feedbacks")
        intAdapter.toJson(writer, value.feedbacks)
        writer.name("promopic")
        nullableIntAdapter.toJson(writer, value.promopic)
        writer.name("isNew")
        nullableBooleanAdapter.toJson(writer, value.isNew)
        writer.name("sizes")
        sizesAdapter.toJson(writer, value.sizes)
        writer.name("diffPrice")
        booleanAdapter.toJson(writer, value.diffPrice)
        writer.name("isAdult")
        nullableBooleanAdapter.toJson(writer, value.isAdult)
        writer.name("isDigital")
        nullableBooleanAdapter.toJson(writer, value.isDigital)
        writer.endObject()
    }

    /**
     * Names the target type in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Product_v0)"
}
