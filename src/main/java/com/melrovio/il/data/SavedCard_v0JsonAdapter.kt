/*
 * Converts SavedCard_v0 to and from a JSON object with Moshi. A single string adapter, built once
 * from the given Moshi instance, reads and writes all four fields. fromJson accepts the keys in
 * any order and fails on an explicit null at once. A missing key fails only after the object ends.
 * toJson always writes the four keys in a fixed order.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SavedCard_v0JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavedCard_v0>() {

    /**
     * One non-null String adapter is enough because every field is a required String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "merchantId")
    /**
     * The indexes 0 to 3 returned by selectName match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merchantId", "id", "mask", "token")

    override fun fromJson(reader: JsonReader): SavedCard_v0 {
        var merchantId: String? = null
        var id: String? = null
        var mask: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    merchantId = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails immediately and is not treated as a missing key.
                    if (merchantId == null) {
                        throw unexpectedNull("merchantId", "merchantId", reader)
                    }
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }

                2 -> {
                    mask = stringAdapter.fromJson(reader)
                    if (mask == null) {
                        throw unexpectedNull("mask", "mask", reader)
                    }
                }

                3 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw unexpectedNull("token", "token", reader)
                    }
                }

                -1 -> {
                    // An unknown key has its name and value skipped, so that reading continues at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an empty object reports merchantId first.
        return SavedCard_v0(
            merchantId = merchantId ?: throw missingProperty("merchantId", "merchantId", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            mask = mask ?: throw missingProperty("mask", "mask", reader),
            token = token ?: throw missingProperty("token", "token", reader)
        )
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SavedCard_v0?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchantId")
        stringAdapter.toJson(writer, value.merchantId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("mask")
        stringAdapter.toJson(writer, value.mask)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavedCard_v0)"
}
