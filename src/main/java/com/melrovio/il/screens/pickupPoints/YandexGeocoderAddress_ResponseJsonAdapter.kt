/*
 * Maps the response object to Response by reading only the GeoObjectCollection key and passing its
 * value to the collection adapter from Moshi. Other keys are skipped, and a missing or null
 * collection leaves the field null. toJson mirrors this with a single key.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class YandexGeocoderAddress_ResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<YandexGeocoderAddress.Response>() {
    /**
     * selectName matches names exactly, so a lowercase geoObjectCollection in the input falls to
     * the skip branch.
     */
    private val options = JsonReader.Options.of("GeoObjectCollection")
    private val geoObjectCollectionAdapter = moshi.adapter<YandexGeocoderAddress.Response.GeoObjectCollection>(YandexGeocoderAddress.Response.GeoObjectCollection::class.java, kotlin.collections.emptySet(), "geoObjectCollection")

    override fun fromJson(reader: JsonReader): YandexGeocoderAddress.Response {
        reader.beginObject()

        var geoObjectCollection: YandexGeocoderAddress.Response.GeoObjectCollection? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Repeated keys overwrite, so the last GeoObjectCollection in the object wins.
                    geoObjectCollection = geoObjectCollectionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return YandexGeocoderAddress.Response(
                geoObjectCollection = geoObjectCollection
        )
    }

    /**
     * Throws on a null value_ rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: YandexGeocoderAddress.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("GeoObjectCollection")
        geoObjectCollectionAdapter.toJson(writer, value_.geoObjectCollection)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(YandexGeocoderAddress.Response)"
    }
}
