/*
 * Reads and writes ProgressivePrice as a JSON object with the snake_case keys
 * default_price_max_items, next_items_step, next_price_step and ranges. The three integers share
 * one Moshi int adapter, and ranges goes through a list adapter built from a parameterized
 * List<ItemsRange> type. fromJson collects the values in nullable locals and constructs the object
 * once the whole object has been read, so the baseItemsCount, stepItems and stepPrice copies are
 * set from the parsed values. toJson writes only the four constructor keys.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ProgressivePriceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgressivePrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "default_price_max_items",
        "next_items_step",
        "next_price_step",
        "ranges",
    )

    /**
     * One adapter serves all three integer fields; the name passed here only labels it in Moshi
     * lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "defaultPriceMaxItems")

    /**
     * Types.newParameterizedType keeps the ItemsRange element type, which List::class.java alone
     * would lose to erasure.
     */
    private val rangesAdapter: JsonAdapter<List<ItemsRange>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItemsRange::class.java),
            emptySet(),
            "ranges",
        )

    override fun toJson(writer: JsonWriter, value: ProgressivePrice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default_price_max_items")
        intAdapter.toJson(writer, value.defaultPriceMaxItems)
        writer.name("next_items_step")
        intAdapter.toJson(writer, value.nextItemsStep)
        writer.name("next_price_step")
        intAdapter.toJson(writer, value.nextPriceStep)
        writer.name("ranges")
        rangesAdapter.toJson(writer, value.ranges)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProgressivePrice {
        var defaultPriceMaxItems: Int? = null
        var nextItemsStep: Int? = null
        var nextPriceStep: Int? = null
        var ranges: List<ItemsRange>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three integers raises a JsonDataException that names
                // both the Kotlin property and the JSON key.
                0 -> defaultPriceMaxItems = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "defaultPriceMaxItems",
                        "default_price_max_items",
                        reader,
                    )

                1 -> nextItemsStep = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nextItemsStep",
                        "next_items_step",
                        reader,
                    )

                2 -> nextPriceStep = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nextPriceStep",
                        "next_price_step",
                        reader,
                    )

                // ranges is optional: if it is absent or null, it stays null.
                3 -> ranges = rangesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing required key, for example an object without next_price_step, fails here rather
        // than defaulting to zero.
        return ProgressivePrice(
            defaultPriceMaxItems
                ?: throw Util.missingProperty("defaultPriceMaxItems", "default_price_max_items", reader),
            nextItemsStep
                ?: throw Util.missingProperty("nextItemsStep", "next_items_step", reader),
            nextPriceStep
                ?: throw Util.missingProperty("nextPriceStep", "next_price_step", reader),
            ranges,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgressivePrice)"
}
