/*
 * Maps the one-field format record to and from a JSON object with a single format key, through one
 * String adapter.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AddressParameterJsonAdapter(moshi: Moshi) : JsonAdapter<AddressParameter>() {
    private val options = JsonReader.Options.of("format")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "format")

    override fun toJson(writer: JsonWriter, value: AddressParameter?) {
        // A null record is refused; wrap the adapter with nullSafe() to write null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AddressParameter {
        var format: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName yields 0 only for format; an explicit null fails at once, and a
                // repeated key overwrites the earlier value.
                0 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                -1 -> {
                    // Any other key, such as extra in {"format":"x","extra":2}, is skipped
                    // together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without format, including {}, throws JsonDataException.
        return AddressParameter(format = format ?: throw Util.missingProperty("format", "format", reader))
    }

    override fun toString() = "GeneratedJsonAdapter(AddressParameter)"
}
