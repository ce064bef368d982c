/*
 * Converts CategoryMeta to and from JSON with Moshi, and both filters and total are required.
 * fromJson reads them in any order and skips unknown keys. It throws unexpectedNull for an
 * explicit null and missingProperty for an absent key.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class CategoryMetaJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filters", "total")

    /**
     * Each list element goes through Moshi's adapter for CategoryFilter, so filter fields missing
     * from the JSON take their declared defaults.
     */
    private val filtersAdapter: JsonAdapter<List<CategoryFilter>> = moshi.adapter(Types.newParameterizedType(List::class.java, CategoryFilter::class.java), emptySet(), "filters")
    /**
     * Uses the primitive long type, matching the non-null total field.
     */
    private val totalAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "total")

    override fun toJson(writer: JsonWriter, value: CategoryMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filters")
        filtersAdapter.toJson(writer, value.filters)
        writer.name("total")
        totalAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CategoryMeta {
        var filters: List<CategoryFilter>? = null
        var total: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> filters = filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters", "filters", reader)
                1 -> total = totalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks filters before total, so when both are missing the error names filters.
        return CategoryMeta(filters ?: throw Util.missingProperty("filters", "filters", reader), total ?: throw Util.missingProperty("total", "total", reader))
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CategoryMeta").append(')')
    }
}
