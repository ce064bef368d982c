/*
 * Reads and writes the outermost geocoder object, whose only known key is response. The nested
 * value goes to the Response adapter obtained from Moshi, and every other key is skipped.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class YandexGeocoderAddressJsonAdapter(
        moshi: Moshi
) : JsonAdapter<YandexGeocoderAddress>() {
    private val options = JsonReader.Options.of("response")
    /**
     * Resolved from Moshi by type, so all parsing below response is delegated to whatever adapter
     * Moshi holds for Response.
     */
    private val responseAdapter = moshi.adapter<YandexGeocoderAddress.Response>(YandexGeocoderAddress.Response::class.java, kotlin.collections.emptySet(), "response")

    override fun fromJson(reader: JsonReader): YandexGeocoderAddress {
        reader.beginObject()

        var response: YandexGeocoderAddress.Response? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check: an absent or null response gives an object whose response is
                    // null. If the key repeats, the last value wins.
                    response = responseAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return YandexGeocoderAddress(
                response = response
        )
    }

    /**
     * Throws on a null value_; otherwise it hands value_.response, null included, to the delegate
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: YandexGeocoderAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("response")
        responseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(YandexGeocoderAddress)"
    }
}
