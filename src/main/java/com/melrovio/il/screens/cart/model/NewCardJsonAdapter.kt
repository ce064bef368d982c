/*
 * Converts a NewCard to and from a JSON object with the four string keys expire_month,
 * expire_year, pan and csc. Both directions use one shared String adapter. toJson writes the keys
 * in a fixed order. fromJson collects each key into a local and builds the card only after the
 * object closes and every field has been seen.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class NewCardJsonAdapter(moshi: Moshi) : JsonAdapter<NewCard>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("expire_month", "expire_year", "pan", "csc")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "expireMonth")

    override fun toJson(writer: JsonWriter, value_: NewCard?) {
        // A null card is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expire_month")
        stringAdapter.toJson(writer, value_.expireMonth)
        writer.name("expire_year")
        stringAdapter.toJson(writer, value_.expireYear)
        writer.name("pan")
        stringAdapter.toJson(writer, value_.pan)
        writer.name("csc")
        stringAdapter.toJson(writer, value_.csc)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NewCard? {
        var expireMonth: String? = null
        var expireYear: String? = null
        var pan: String? = null
        var csc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and both its name and its whole value are skipped, so
            // extra fields in the input are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for any field throws at once. A repeated key overwrites
                // the earlier value.
                0 -> expireMonth =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireMonth",
                        "expire_month",
                        reader
                    )

                1 -> expireYear =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireYear",
                        "expire_year",
                        reader
                    )

                2 -> pan =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pan",
                        "pan",
                        reader
                    )

                3 -> csc =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "csc",
                        "csc",
                        reader
                    )
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing key is reported only once the whole
        // object has been read, and the first absent field in this order is the one named.
        if (expireMonth == null) {
            throw Util.missingProperty("expireMonth", "expire_month", reader)
        }
        if (expireYear == null) {
            throw Util.missingProperty("expireYear", "expire_year", reader)
        }
        if (pan == null) {
            throw Util.missingProperty("pan", "pan", reader)
        }
        if (csc == null) {
            throw Util.missingProperty("csc", "csc", reader)
        }
        return NewCard(
            expireMonth = expireMonth,
            expireYear = expireYear,
            pan = pan,
            csc = csc
        )
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(NewCard)"
    }
}
