/*
 * Maps a GeoObjectCollection JSON object to its Kotlin class by reading the featureMember array
 * with a list adapter from Moshi. The list's GeoObjectContainer elements are parsed by their own
 * adapter. Other keys are skipped, and an absent or null array leaves featureMember null rather
 * than empty, so readers must handle both cases. toJson writes the single key back.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class YandexGeocoderAddress_Response_GeoObjectCollectionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<YandexGeocoderAddress.Response.GeoObjectCollection>() {
    private val options = JsonReader.Options.of("featureMember")
    /**
     * Types.newParameterizedType builds List<GeoObjectContainer> at runtime so Moshi can find an
     * adapter for the element type.
     */
    private val featureMemberAdapter = moshi.adapter<List<YandexGeocoderAddress.Response.GeoObjectContainer>>(Types.newParameterizedType(List::class.java, YandexGeocoderAddress.Response.GeoObjectContainer::class.java), kotlin.collections.emptySet(), "featureMember")

    override fun fromJson(reader: JsonReader): YandexGeocoderAddress.Response.GeoObjectCollection {
        reader.beginObject()

        var featureMember: List<YandexGeocoderAddress.Response.GeoObjectContainer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty JSON array gives an empty list, unlike the null left when the key
                    // is missing.
                    featureMember = featureMemberAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return YandexGeocoderAddress.Response.GeoObjectCollection(
                featureMember = featureMember
        )
    }

    /**
     * Throws on a null value_ rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: YandexGeocoderAddress.Response.GeoObjectCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("featureMember")
        featureMemberAdapter.toJson(writer, value_.featureMember)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(YandexGeocoderAddress.Response.GeoObjectCollection)"
    }
}
