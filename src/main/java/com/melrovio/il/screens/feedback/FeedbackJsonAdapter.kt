/*
 * Converts Feedback to and from a JSON object with Moshi, handing each field to a per-type adapter
 * that is built once from the Moshi instance in the constructor. Writing emits the seven keys in a
 * fixed order. Reading walks the object's keys in any order and collects the values into local
 * variables. It builds Feedback only after the object is closed. rate, datetime and text are
 * required and must not be null, while color, size, photos and matching_size may be absent or
 * null.
 */
package com.melrovio.il.screens.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class FeedbackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feedback>() {
    /**
     * The order of keys here fixes the index that selectName returns in fromJson, so "rate" is 0
     * and "matching_size" is 6; reordering these breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rate", "datetime",
        "text", "color", "size", "photos", "matching_size")

    private val rateAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "rate")

    private val datetimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "datetime")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "text")

    /**
     * This one nullable String adapter serves both the color field and the size field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "color")

    private val photosAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "photos")

    /**
     * The boxed Integer type lets Moshi return a null-tolerant adapter, so a JSON null for
     * matching_size is read as null.
     */
    private val matchingSizeAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "matchingSize")

    override fun toJson(writer: JsonWriter, value: Feedback?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each property is written under its JSON key through the same adapter that reads it, so
        // the JSON name matching_size maps back to matchingSize.
        writer.beginObject()
        writer.name("rate")
        rateAdapter.toJson(writer, value.rate)
        writer.name("datetime")
        datetimeAdapter.toJson(writer, value.datetime)
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value.size)
        writer.name("photos")
        photosAdapter.toJson(writer, value.photos)
        writer.name("matching_size")
        matchingSizeAdapter.toJson(writer, value.matchingSize)
        writer.endObject()
    }

    /**
     * Values go into nullable locals because keys may arrive in any order; if a key is repeated in
     * the input, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Feedback {
        var rate: Int? = null
        var datetime: Long? = null
        var text: String? = null
        var color: String? = null
        var size: String? = null
        var photos: List<String>? = null
        var matchingSize: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key not listed; for
            // example, a "likes" key maps to -1.
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null rate, datetime or text fails at once with unexpectedNull,
                    // whereas a null optional field is simply stored as null.
                    rate = rateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate",
                            "rate", reader)
                }
                1 -> {
                    datetime = datetimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "datetime", "datetime", reader)
                }
                2 -> {
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text", reader)
                }
                3 -> color = nullableStringAdapter.fromJson(reader)
                4 -> size = nullableStringAdapter.fromJson(reader)
                5 -> photos = photosAdapter.fromJson(reader)
                6 -> matchingSize = matchingSizeAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped to leave the reader positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are detected only here, after endObject, so an object that lacks
        // "text" fails only once it has been fully read. Absent optional fields stay null.
        return Feedback(
                rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
                datetime = datetime ?: throw Util.missingProperty("datetime", "datetime", reader)
                , text = text ?: throw Util.missingProperty("text", "text", reader),
                color = color,
                size = size,
                photos = photos,
                matchingSize = matchingSize
        )
    }

    /**
     * Names the adapter when it is printed, for example in logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Feedback)"
    }
}
