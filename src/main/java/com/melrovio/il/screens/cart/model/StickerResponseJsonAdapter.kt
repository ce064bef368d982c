/*
 * Reads and writes StickerResponse as a JSON object with the keys sticker and error, using one
 * String adapter for both. Unlike the signed-payment adapters, nothing here is required: an absent
 * key and a JSON null both leave the field null.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StickerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StickerResponse>() {

    private val options = JsonReader.Options.of("sticker", "error")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "sticker")

    override fun toJson(writer: JsonWriter, value_: StickerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sticker")
        stringAdapter.toJson(writer, value_.sticker)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StickerResponse? {
        var sticker: String? = null
        var error: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check follows these reads, so {"error":"x"} yields sticker = null and
                // error = "x".
                0 -> sticker = stringAdapter.fromJson(reader)
                1 -> error = stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than sticker and error are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return StickerResponse(sticker = sticker, error = error)
    }

    override fun toString(): String = "GeneratedJsonAdapter(StickerResponse)"
}
