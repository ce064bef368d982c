/*
 * Converts SizesTable to and from a JSON object whose details_props key holds the column list and
 * whose values key holds the rows. The list adapters are built from parameterized types, so each
 * Row goes through whatever Row adapter Moshi resolves. When reading, both keys are required and
 * must be non-null, and any other keys are skipped.
 */
package com.melrovio.il.screens.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class SizesTableJsonAdapter(moshi: Moshi) : JsonAdapter<SizesTable>() {
    private val options = JsonReader.Options.of("details_props", "values")

    private val columnsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "columns"
    )

    /**
     * Rows are handled element by element by the adapter that Moshi resolves for SizesTable.Row.
     */
    private val rowsAdapter = moshi.adapter<List<SizesTable.Row>>(
        Types.newParameterizedType(List::class.java, SizesTable.Row::class.java),
        emptySet(),
        "rows"
    )

    override fun toJson(writer: JsonWriter, value: SizesTable?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("details_props")
        columnsAdapter.toJson(writer, value.columns)

        writer.name("values")
        rowsAdapter.toJson(writer, value.rows)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SizesTable {
        var columns: List<String>? = null
        var rows: List<SizesTable.Row>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull reports both the Kotlin property name and the JSON key, for
                // example columns at details_props.
                0 -> columns = columnsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "columns",
                    "details_props",
                    reader
                )
                1 -> rows = rowsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rows", "values", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are detected only here, after the whole object has been read; for example,
        // {"details_props": []} fails on rows.
        return SizesTable(
            columns = columns ?: throw Util.missingProperty("columns", "details_props", reader),
            rows = rows ?: throw Util.missingProperty("rows", "values", reader),
        )
    }

    override fun toString() = "GeneratedJsonAdapter(SizesTable)"
}
