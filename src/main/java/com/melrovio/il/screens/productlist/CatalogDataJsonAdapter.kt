package com.melrovio.il.screens.productlist

import y4.JsonAdapter
import y4.JsonReader
import y4.JsonWriter
import y4.Moshi
import y4.Types
import app.json.adapters.Util

/**
 * Adapter for [CatalogData].
 */
class CatalogDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CatalogData>() {
    /**
     * Branch numbers in fromJson follow the order of names listed here, so keep the two aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("products")

    private val productsAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(
            Types.e(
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
        // Null cannot be written here; the message points callers to nullSafe() instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()

        writer.m("products")

        productsAdapter.toJson(
            writer,
            value.products,
        )

        writer.h()
    }

    override fun fromJson(reader: JsonReader,): CatalogData {
        var productsValue: List<Product>? = null

        reader.d()

        while (reader.h()) {
            when (reader.J(options)) {
                // An explicit JSON null for products throws rather than being stored.
                0 -> productsValue = productsAdapter.fromJson(reader) ?: throw Util.m(
                    "products",
                    "products",
                    reader
                )

                -1 -> {
                    reader.P()
                    reader.Q()
                }
            }
        }
        reader.f()

        // If the key never appeared, productsValue stays null and this throws.
        return CatalogData(
            products = productsValue ?: throw Util.g("products", "products", reader),
        )
    }
}
