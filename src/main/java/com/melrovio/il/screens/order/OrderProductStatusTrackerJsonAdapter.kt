/*
 * Converts a JSON object into an `OrderProductStatusTracker` and back, renaming snake_case keys
 * such as "place_id" and "status_name" to camelCase properties. `fromJson` gathers fields in any
 * order into nullable locals, rejects explicit nulls immediately, and after the object closes
 * requires all six fields before calling the constructor. `toJson` writes the six keys in a fixed
 * order with the same String and Long adapters. Parsing and writing share only the immutable key
 * table and the two delegate adapters.
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OrderProductStatusTrackerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderProductStatusTracker>() {
    /**
     * Each key's position is the index `selectName` returns; "rid" is 0 and "status_id" is 5,
     * matching the `when` branches in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rid", "date", "place_id",
        "place_name", "status_name", "status_id")

    /**
     * This single String adapter handles all five string fields, not only `rid`.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "rid")

    /**
     * `date` is read as a JSON number into a Long, so a value outside the Long range or a string
     * value fails in this adapter, not here.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "date")

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("OrderProductStatusTracker").append(')')
        }

    /**
     * Every local starts null and stays null until its key is read, which is how missing keys are
     * detected after the loop.
     */
    override fun fromJson(reader: JsonReader): OrderProductStatusTracker {
        var rid: String? = null
        var date: Long? = null
        var placeId: String? = null
        var placeName: String? = null
        var statusName: String? = null
        var statusId: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys and their whole values, including nested objects, are
                    // skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    rid = this.stringAdapter.fromJson(reader)
                    // A key present with a JSON null value fails here, which is distinct from the
                    // missing-key failure raised after `endObject`.
                    if (rid == null) {
                        throw Util.unexpectedNull("rid", "rid", reader)
                    }
                }

                1 -> {
                    date = this.longAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }

                2 -> {
                    placeId = this.stringAdapter.fromJson(reader)
                    if (placeId == null) {
                        throw Util.unexpectedNull("placeId", "place_id", reader)
                    }
                }

                3 -> {
                    placeName = this.stringAdapter.fromJson(reader)
                    if (placeName == null) {
                        throw Util.unexpectedNull("placeName", "place_name", reader)
                    }
                }

                4 -> {
                    statusName = this.stringAdapter.fromJson(reader)
                    if (statusName == null) {
                        throw Util.unexpectedNull("statusName", "status_name", reader)
                    }
                }

                5 -> {
                    statusId = this.stringAdapter.fromJson(reader)
                    if (statusId == null) {
                        throw Util.unexpectedNull("statusId", "status_id", reader)
                    }
                }
            }
        }

        // The object must be fully consumed before the presence checks run, so a missing field is
        // reported only after the closing brace has been read.
        reader.endObject()
        if (rid == null) {
            throw Util.missingProperty("rid", "rid", reader)
        } else if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        } else if (placeId == null) {
            throw Util.missingProperty("placeId", "place_id", reader)
        } else if (placeName == null) {
            throw Util.missingProperty("placeName", "place_name", reader)
        } else if (statusName == null) {
            throw Util.missingProperty("statusName", "status_name", reader)
        } else if (statusId == null) {
            throw Util.missingProperty("statusId", "status_id", reader)
        } else {
            // Arguments are positional, so their order must track the constructor's parameter
            // order.
            return OrderProductStatusTracker(rid, date, placeId, placeName, statusName, statusId)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value: OrderProductStatusTracker?) {
        // Null is refused rather than written; a caller that needs JSON null must wrap this
        // adapter with `nullSafe()`.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rid")
        this.stringAdapter.toJson(writer, value.rid)
        writer.name("date")
        this.longAdapter.toJson(writer, value.date)
        writer.name("place_id")
        this.stringAdapter.toJson(writer, value.placeId)
        writer.name("place_name")
        this.stringAdapter.toJson(writer, value.placeName)
        writer.name("status_name")
        this.stringAdapter.toJson(writer, value.statusName)
        writer.name("status_id")
        this.stringAdapter.toJson(writer, value.statusId)
        writer.endObject()
    }
}
