/*
 * Reads and writes an address as eight optional string keys, using one index scheme in both
 * directions. A key's position in options is its slot in the parts array when reading and its
 * place in the property list when writing. fromJson fills slots by index and passes them to the
 * constructor in that order. toJson writes each name from options.strings(). A missing key and a
 * JSON null both leave the slot null.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for AddressPoint.Address (the courier address kept in the delivery data), in the
 * form of the generated ones beside it. Every part may be null.
 */
class AddressPoint_AddressJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AddressPoint.Address>() {
    /**
     * This order must match both the constructor's parameter order and the property list in
     * toJson; swapping two names here swaps those fields on read and write.
     */
    private val options = JsonReader.Options.of("city", "locality", "street", "house", "entrance", "floor", "apartment", "intercom")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "city")

    override fun fromJson(reader: JsonReader): AddressPoint.Address {
        val parts = arrayOfNulls<String>(8)
        reader.beginObject()
        while (reader.hasNext()) {
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> parts[index] = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AddressPoint.Address(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7])
    }

    override fun toJson(writer: JsonWriter, value_: AddressPoint.Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null parts go through the string adapter as JSON null, so whether their keys appear
        // depends on the writer's serializeNulls setting.
        val parts = listOf(value_.city, value_.locality, value_.street, value_.house, value_.entrance, value_.floor, value_.apartment, value_.intercom)
        writer.beginObject()
        for (i in parts.indices) {
            writer.name(options.strings()[i])
            nullableStringAdapter.toJson(writer, parts[i])
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddressPoint.Address)"
}
