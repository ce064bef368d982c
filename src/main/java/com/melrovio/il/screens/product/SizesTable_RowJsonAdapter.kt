/*
 * Converts SizesTable.Row to and from a JSON object with the keys chrt_id, tech_size and details.
 * fromJson gathers the values in local variables while walking the object's keys, then builds the
 * Row. tech_size and details must be present and non-null, while chrt_id may be null or missing.
 */
package com.melrovio.il.screens.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class SizesTable_RowJsonAdapter(moshi: Moshi) : JsonAdapter<SizesTable.Row>() {
    private val options = JsonReader.Options.of("chrt_id", "tech_size", "details")

    /**
     * The boxed Integer type lets a JSON null come back as a null id instead of failing.
     */
    private val idAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")
    private val techSizeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "techSize")
    private val detailsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "details"
    )

    override fun toJson(writer: JsonWriter, value: SizesTable.Row?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chrt_id")
        // A null id is handed to the nullable adapter rather than rejected.
        idAdapter.toJson(writer, value.id)

        writer.name("tech_size")
        techSizeAdapter.toJson(writer, value.techSize)

        writer.name("details")
        detailsAdapter.toJson(writer, value.details)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SizesTable.Row {
        var techSize: String? = null
        var details: List<String>? = null
        var shk: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and an absent chrt_id both leave shk
                // null, and that null becomes the row's id.
                0 -> shk = idAdapter.fromJson(reader)
                1 -> techSize = techSizeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("techSize", "tech_size", reader)
                2 -> details = detailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("details", "details", reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"tech_size": "M", "details": ["48"]} yields a Row with id null, techSize
        // "M" and details ["48"].
        return SizesTable.Row(
            id = shk,
            techSize = techSize ?: throw Util.missingProperty("techSize", "tech_size", reader),
            details = details ?: throw Util.missingProperty("details", "details", reader),
        )
    }

    override fun toString() = "GeneratedJsonAdapter(SizesTable.Row)"
}
