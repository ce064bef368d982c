/*
 * Converts Card to and from a JSON object with the keys card_id and card_mask, handing each string
 * value to Moshi's String adapter. Reading matches keys against a prebuilt options table, skips
 * unknown keys, and fails if either field is null or absent. Writing always emits both keys in a
 * fixed order.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CardJsonAdapter(moshi: Moshi): JsonAdapter<Card>() {

    /**
     * The order of names here sets the indices selectName returns: card_id is 0 and card_mask is
     * 1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("card_id", "card_mask")
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun toJson(writer: JsonWriter, value_: Card?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("card_mask")
        stringAdapter.toJson(writer, value_.mask)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Card {
        var id: String? = null
        var mask: String? = null
        reader.beginObject()

        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                // An explicit JSON null throws at once, and if a key repeats, the later value
                // wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "card_id", reader)
                1 -> mask = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mask", "card_mask", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Card(id ?: throw Util.missingProperty("id", "card_id", reader),
        mask ?: throw Util.missingProperty("mask", "card_mask", reader))
    }

    override fun toString(): String
    {
        return "GeneratedJsonAdapter(Card)"
    }




}
