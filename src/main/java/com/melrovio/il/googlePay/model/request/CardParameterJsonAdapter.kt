/*
 * Converts the two-list card record to and from JSON, where both keys hold string arrays. One list
 * adapter serves both properties. Reading accepts the keys in any order and ignores other keys,
 * but both arrays must be present and non-null before the record is built.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class CardParameterJsonAdapter(moshi: Moshi) : JsonAdapter<CardParameter>() {
    private val options = JsonReader.Options.of("allowedAuthMethods", "allowedCardNetworks")
    /**
     * Types.newParameterizedType builds the List<String> type at runtime, so Moshi supplies a
     * collection adapter that reads a JSON array element by element with its String adapter.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),"allowedAuthMethods")

    override fun toJson(writer: JsonWriter, value: CardParameter?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("allowedAuthMethods")
        listOfStringAdapter.toJson(writer, value.allowedAuthMethods)
        writer.name("allowedCardNetworks")
        listOfStringAdapter.toJson(writer, value.allowedCardNetworks)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CardParameter {
        var allowedAuthMethods: List<String>? = null

        var allowedCardNetworks: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] yields an empty list and is accepted; only a JSON null for the
                // key is rejected.
                0 -> allowedAuthMethods = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowedAuthMethods", "allowedAuthMethods", reader)

                1 -> allowedCardNetworks = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowedCardNetworks", "allowedCardNetworks", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so {"allowedAuthMethods":[]} fails on
        // allowedCardNetworks as a missing property.
        return CardParameter(
            allowedAuthMethods = allowedAuthMethods ?: throw Util.missingProperty("allowedAuthMethods", "allowedAuthMethods", reader),
            allowedCardNetworks = allowedCardNetworks ?: throw Util.missingProperty("allowedCardNetworks", "allowedCardNetworks", reader)
        )
    }

    override fun toString() = "GeneratedJsonAdapter(CardParameter)"
}
