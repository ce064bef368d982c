/*
 * Converts CardToken to and from a one-key JSON object such as {"card_id": ...}, using Moshi's
 * String adapter for the value. Reading skips every other key and fails on a null or missing
 * card_id. A token that is returned therefore always holds an id, even though the method's return
 * type is nullable.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CardTokenJsonAdapter(moshi: Moshi): JsonAdapter<CardToken>() {

    /**
     * selectName returns 0 for card_id and -1 for any other name, and the loop below branches on
     * those two values.
     */
    val options: JsonReader.Options = JsonReader.Options.of("card_id")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardId")

    override fun toJson(writer: JsonWriter, value_: CardToken?)
    {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_id")
        stringAdapter.toJson(writer, value_.cardId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CardToken?
    {
        var cardId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardId", "card_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A body such as {"other": 1} leaves cardId null here, so missingProperty is thrown and no
        // token is built.
        return CardToken(
            cardId = cardId ?: throw Util.missingProperty("cardId", "card_id", reader),
        )
    }

    override fun toString(): String
    {
        return "GeneratedJsonAdapter(CardToken)"
    }




}
