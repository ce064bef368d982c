/*
 * Reads and writes SeldeVoDataRequestParams as a JSON object with the keys expire_month,
 * expire_year, pan and csc. fromJson collects each value into a nullable local, skips unknown
 * keys, and builds the object only once all four values are present. toJson writes the four keys
 * in that order, all through one shared String adapter.
 */
package com.melrovio.il.screens.seldeVo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SeldeVoDataRequestParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeldeVoDataRequestParams>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "expire_month",
            "expire_year",
            "pan",
            "csc",
        )

    /**
     * One String adapter serves all four fields. The expireMonth label does not limit it to that
     * field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "expireMonth",
        )

    override fun fromJson(reader: JsonReader): SeldeVoDataRequestParams {
        var expireMonth: String? = null
        var expireYear: String? = null
        var number: String? = null
        var cvv: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails at once with unexpectedNull, which
                // names both the Kotlin property and the JSON key. For example, "csc": null
                // reports cvv and csc.
                0 -> expireMonth = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expireMonth", "expire_month", reader)
                1 -> expireYear = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expireYear", "expire_year", reader)
                2 -> number = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("number", "pan", reader)
                3 -> cvv = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cvv", "csc", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All four keys must have appeared. The first missing one, checked in this order, raises
        // missingProperty, so an object holding only pan reports expire_month.
        return SeldeVoDataRequestParams(
            expireMonth = expireMonth
                ?: throw Util.missingProperty("expireMonth", "expire_month", reader),
            expireYear = expireYear
                ?: throw Util.missingProperty("expireYear", "expire_year", reader),
            number = number
                ?: throw Util.missingProperty("number", "pan", reader),
            cvv = cvv
                ?: throw Util.missingProperty("cvv", "csc", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SeldeVoDataRequestParams?,
    ) {
        val v = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("expire_month")
        // Values are written exactly as given, with no format check on the month, year, number or
        // code.
        stringAdapter.toJson(writer, v.expireMonth)

        writer.name("expire_year")
        stringAdapter.toJson(writer, v.expireYear)

        writer.name("pan")
        stringAdapter.toJson(writer, v.number)

        writer.name("csc")
        stringAdapter.toJson(writer, v.cvv)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SeldeVoDataRequestParams)"
}
