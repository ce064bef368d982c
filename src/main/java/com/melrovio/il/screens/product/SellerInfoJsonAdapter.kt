/*
 * Converts SellerInfo to and from a JSON object whose six keys match the property names. fromJson
 * reads keys in any order into nullable locals and skips unknown ones. Only after endObject does
 * it check that all six were seen. toJson writes them in declaration order. The three Int
 * properties share one int adapter, and each adapter is resolved from Moshi once, at construction.
 */
package com.melrovio.il.screens.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SellerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SellerInfo>() {
    private val `fieldOptions`: JsonReader.Options = JsonReader.Options.of("valuation", "ratingIsInvisible",
            "feedbacksCount", "saleItemQuantity", "defectPercent", "deliveryDuration")

    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "valuation")

    /**
     * Primitive class types are used because the properties are non-null, while the boxed locals
     * in fromJson track whether a key has been seen.
     */
    private val `booleanAdapter`: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "ratingIsInvisible")

    /**
     * Shared by feedbacksCount, saleItemQuantity and deliveryDuration.
     */
    private val `intAdapter`: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "feedbacksCount")

    private val `doubleAdapter`: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
            emptySet(), "defectPercent")

    public override fun toJson(writer: JsonWriter, value_: SellerInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valuation")
        stringAdapter.toJson(writer, value_.valuation)
        writer.name("ratingIsInvisible")
        booleanAdapter.toJson(writer, value_.ratingIsInvisible)
        writer.name("feedbacksCount")
        intAdapter.toJson(writer, value_.feedbacksCount)
        writer.name("saleItemQuantity")
        intAdapter.toJson(writer, value_.saleItemQuantity)
        writer.name("defectPercent")
        // JsonWriter rejects NaN and infinite doubles unless it is lenient, so such a
        // defectPercent makes toJson throw.
        doubleAdapter.toJson(writer, value_.defectPercent)
        writer.name("deliveryDuration")
        intAdapter.toJson(writer, value_.deliveryDuration)
        writer.endObject()
    }

    /**
     * The locals start as null so that after the loop a null still means the key never appeared.
     */
    public override fun fromJson(reader: JsonReader): SellerInfo {
        var valuation: String? = null
        var ratingIsInvisible: Boolean? = null
        var feedbacksCount: Int? = null
        var saleItemQuantity: Int? = null
        var defectPercent: Double? = null
        var deliveryDuration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> {
                    // A JSON null for any of the six keys fails at once with unexpectedNull, which
                    // names both the property and the JSON key.
                    valuation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valuation",
                            "valuation", reader)
                }
                1 -> {
                    ratingIsInvisible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingIsInvisible",
                            "ratingIsInvisible", reader)
                }
                2 -> {
                    // A count above Int range, such as 3000000000, cannot be read as an Int, and
                    // reading fails.
                    feedbacksCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbacksCount",
                            "feedbacksCount", reader)
                }
                3 -> {
                    saleItemQuantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saleItemQuantity",
                            "saleItemQuantity", reader)
                }
                4 -> {
                    // A whole number such as 2 is accepted here and read as 2.0.
                    defectPercent = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defectPercent",
                            "defectPercent", reader)
                }
                5 -> {
                    deliveryDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryDuration",
                            "deliveryDuration", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object missing both valuation and
        // deliveryDuration reports valuation; a repeated key keeps its last value.
        return SellerInfo(
            valuation = valuation ?: throw Util.missingProperty("valuation", "valuation", reader),
            ratingIsInvisible = ratingIsInvisible ?: throw Util.missingProperty("ratingIsInvisible",
                    "ratingIsInvisible", reader),
            feedbacksCount = feedbacksCount ?: throw Util.missingProperty("feedbacksCount", "feedbacksCount", reader),
            saleItemQuantity = saleItemQuantity ?: throw Util.missingProperty("saleItemQuantity",
                    "saleItemQuantity", reader),
            defectPercent = defectPercent ?: throw Util.missingProperty("defectPercent",
                    "defectPercent", reader),
            deliveryDuration = deliveryDuration ?: throw Util.missingProperty("deliveryDuration",
                    "deliveryDuration", reader)
        )
    }

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SellerInfo").append(')')
        }
}
