/*
 * Converts DeliveryConditions to and from JSON by hand, with one Moshi adapter per value type.
 * fromJson walks the object key by key, stores each known value in a local, skips unknown keys,
 * and builds the result once the object ends. The keys id and days_interval must be present and
 * non-null, while every other field may be null or absent. toJson writes all eight keys in a fixed
 * order and passes nullable values through unchanged.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.melrovio.il.global.model.DaysInterval

 class DeliveryConditionsJsonAdapter (moshi: Moshi) : JsonAdapter<DeliveryConditions>() {

    /**
     * The position of each name is the index selectName returns and the when branches below match
     * on, from id at 0 to type at 7.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "price", "free_delivery_threshold",
        "available_threshold", "days_interval", "progressive_price", "total_items_max_amount", "type")
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * The boxed Integer type lets a JSON null decode to null, and this one adapter serves all four
     * integer fields.
     */
    val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "price")
    val daysIntervalAdapter: JsonAdapter<DaysInterval> = moshi.adapter<DaysInterval>(DaysInterval::class.java, emptySet(), "daysInterval")
    val progressivePriceAdapter: JsonAdapter<ProgressivePrice?> = moshi.adapter<ProgressivePrice?>(ProgressivePrice::class.java, emptySet(), "progressivePrice")
    val typeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "type")

    override fun toJson(writer: JsonWriter, value_: DeliveryConditions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("price")
        integerAdapter.toJson(writer, value_.price)
        writer.name("free_delivery_threshold")
        integerAdapter.toJson(writer, value_.freeDeliveryThreshold)
        writer.name("available_threshold")
        integerAdapter.toJson(writer, value_.availableThreshold)
        writer.name("days_interval")
        daysIntervalAdapter.toJson(writer, value_.daysInterval)
        writer.name("progressive_price")
        progressivePriceAdapter.toJson(writer, value_.progressivePrice)
        writer.name("total_items_max_amount")
        integerAdapter.toJson(writer, value_.totalItemsMaxCount)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DeliveryConditions {
        var id: String? = null
        var price: Int? = null
        var freeDeliveryThreshold: Int? = null
        var availableThreshold: Int? = null
        var daysInterval: DaysInterval? = null
        var progressivePrice: ProgressivePrice? = null
        var totalItemsMaxCount: Int? = null
        var type: String? = null
        reader.beginObject()

        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                // The String adapter can return null for a JSON null despite its declared type,
                // hence the check here. The type key, read through typeAdapter, accepts null
                // without a check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> price = integerAdapter.fromJson(reader)
                2 -> freeDeliveryThreshold = integerAdapter.fromJson(reader)
                3 -> availableThreshold = integerAdapter.fromJson(reader)
                // days_interval gets the same null check because the constructor takes a non-null
                // DaysInterval.
                4 -> daysInterval = daysIntervalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysInterval", "days_interval", reader)
                5 -> progressivePrice = progressivePriceAdapter.fromJson(reader)
                6 -> totalItemsMaxCount = integerAdapter.fromJson(reader)
                7 -> type = typeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // Absent keys leave their locals null. Optional fields are passed on as null, while a
        // missing id or days_interval raises missingProperty naming both the Kotlin name and the
        // JSON name.
        return DeliveryConditions(id ?: throw Util.missingProperty("id", "id", reader), price,
            freeDeliveryThreshold, availableThreshold, daysInterval
                ?: throw Util.missingProperty("daysInterval", "days_interval", reader),
            progressivePrice, totalItemsMaxCount, type)
    }

    override fun toString(): String
    {
        return "GeneratedJsonAdapter(DeliveryConditions)"
    }
}
