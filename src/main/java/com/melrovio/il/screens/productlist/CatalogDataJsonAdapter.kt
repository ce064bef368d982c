/*
 * Converts CatalogData to and from a JSON object whose only known key is products, and hands the
 * list itself to a Moshi adapter for List<Product>. Reading collects the field in a loop and skips
 * unknown keys. Only after the object closes does it check that the field was present.
 */
package com.melrovio.il.screens.productlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * Adapter for [CatalogData].
 */
class CatalogDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CatalogData>() {
    /**
     * selectName returns the index of the key in this list, so 0 means products and -1 means any
     * other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("products")

    private val productsAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Product::class.java,
            ),
            emptySet(),
            "products",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(CatalogData)"

    override fun toJson(
        writer: JsonWriter,
        value: CatalogData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("products")

        productsAdapter.toJson(
            writer,
            value.products,
        )

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader,): CatalogData {
        var productsValue: List<Product>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate products key overwrites an earlier one, while an explicit JSON
                // null throws here instead of leaving the field unset.
                0 -> productsValue = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "products",
                    "products",
                    reader
                )

                -1 -> {
                    // Both the name and its value must be consumed, or the reader would stay
                    // positioned on the unknown value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CatalogData(
            products = productsValue ?: throw Util.missingProperty("products", "products", reader),
        )
    }
}
