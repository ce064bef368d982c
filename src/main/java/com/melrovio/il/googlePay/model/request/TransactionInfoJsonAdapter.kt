/*
 * Converts TransactionInfo to and from a JSON object with four required string fields: totalPrice,
 * totalPriceStatus, currencyCode and countryCode. Both directions share one String adapter taken
 * from the Moshi instance at construction. Reading matches each key against a fixed option list
 * and keeps the last value seen for each field. It skips unknown keys and builds the object only
 * after the closing brace is consumed. A JSON null for any field, or a field left out, ends the
 * read with an exception instead of returning a partial object.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TransactionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionInfo>() {
    /**
     * selectName returns a position in this list, so the order here must match the numbered
     * branches in fromJson; an unknown key gives -1.
     */
    private val options = JsonReader.Options.of(
        "totalPrice",
        "totalPriceStatus",
        "currencyCode",
        "countryCode",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "totalPrice",
    )

    override fun toJson(writer: JsonWriter, value: TransactionInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalPrice")
        stringAdapter.toJson(writer, value.totalPrice)
        writer.name("totalPriceStatus")
        stringAdapter.toJson(writer, value.totalPriceStatus)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TransactionInfo").append(')') }

    override fun fromJson(reader: JsonReader): TransactionInfo {
        var totalPrice: String? = null
        var totalPriceStatus: String? = null
        var currencyCode: String? = null
        var countryCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once, while a repeated key simply
                    // overwrites the earlier value.
                    totalPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice",
                        "totalPrice", reader)
                }

                1 -> {
                    totalPriceStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPriceStatus",
                        "totalPriceStatus", reader)
                }

                2 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
                        "currencyCode", reader)
                }

                3 -> {
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
                        "countryCode", reader)
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionInfo(
            totalPrice = totalPrice ?: throw Util.missingProperty("totalPrice", "totalPrice", reader),
            totalPriceStatus = totalPriceStatus
                ?: throw Util.missingProperty("totalPriceStatus", "totalPriceStatus", reader),
            currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
        )
    }
}
