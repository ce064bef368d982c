/*
 * Converts CategoryMetaData to and from JSON with Moshi by passing its single data object to the
 * CategoryMeta adapter. The data key is required. An explicit null throws unexpectedNull while
 * reading, a missing key throws missingProperty once the object ends, and other keys are skipped.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CategoryMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryMetaData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<CategoryMeta> = moshi.adapter(CategoryMeta::class.java, emptySet(), "data")

    override fun toJson(writer: JsonWriter, value: CategoryMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CategoryMetaData {
        var data: CategoryMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The CategoryMeta adapter from Moshi consumes the whole nested object before the
                // loop continues.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after endObject, so a missing data key is reported after the whole object has
        // been consumed.
        return CategoryMetaData(data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CategoryMetaData").append(')')
    }
}
