/*
 * Converts Feature objects to and from JSON objects with the keys name, value and measure.
 * fromJson collects each key into a local and builds a Feature only once the object closes, so the
 * required name is checked after all keys are read. toJson writes the three keys in a fixed order.
 */
package com.melrovio.il.screens.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Feature>() {
    /**
     * selectName returns the index of a matched key in this list, 0 for name through 2 for
     * measure, or -1 for any other key.
     */
    private val `fieldOptions`: JsonReader.Options = JsonReader.Options.of("name", "value", "measure")

    private val `nameAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Shared by value and measure, which are both nullable strings.
     */
    private val `stringAdapter`: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "value")

    public override fun toJson(writer: JsonWriter, value_: Feature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("measure")
        stringAdapter.toJson(writer, value_.measure)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Feature {
        var name: String? = null
        var value_: String? = null
        var measure: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> {
                    // A JSON null for name fails here, and a repeated key overwrites the earlier
                    // value.
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                1 -> value_ = stringAdapter.fromJson(reader)
                2 -> measure = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no name key, such as {"value":"5"}, fails here with missingProperty.
        return Feature(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value_,
            measure = measure
        )
    }

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("Feature").append(')')
        }
}
