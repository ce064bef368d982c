/*
 * Converts PickUpPoint objects to and from a five-key JSON object with Moshi. fromJson accepts
 * keys in any order, routes each by its index in options to a typed adapter, and skips unknown
 * keys. Only after the object is closed does it check that coordinates, id, type_point and address
 * were all present; it then calls the constructor directly, since no parameter relies on a
 * default. local is the one optional field and may be absent or null. toJson writes the five keys
 * back under the same names.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class PickUpPointJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PickUpPoint>() {
    /**
     * Indexes 0 to 4 of this list are the branch labels in fromJson, so reordering keys means
     * reordering branches.
     */
    private val options = JsonReader.Options.of("coordinates", "id", "type_point", "address", "local")

    /**
     * coordinates is a JSON array of numbers read as a List<Double>; its length is not checked.
     */
    private val listOfDoubleAdapter = moshi.adapter<List<Double>>(Types.newParameterizedType(kotlin.collections.List::class.java, Double::class.javaObjectType), kotlin.collections.emptySet(), "coordinatesList")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "id")

    private val pointTypeAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "pointType")
    private val addressAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "address")

    private val localAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "local")

    override fun fromJson(reader: JsonReader): PickUpPoint {
        reader.beginObject()

        var coordinatesList: List<Double>? = null
        var id: Long? = null
        var pointType: Int? = null
        var address: String? = null
        var local: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coordinatesList = listOfDoubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("coordinatesList", "coordinates", reader)
                }
                1 -> {
                    id = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    pointType = pointTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pointType", "type_point", reader)
                }
                3 -> {
                    address = addressAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("address", "address", reader)
                }
                4 -> {
                    // No null check, so an absent or null local leaves the field null.
                    local = localAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing required keys are reported in argument order, so input lacking both id and
        // address fails on id.
        return PickUpPoint(
                coordinatesList = coordinatesList ?: throw Util.missingProperty("coordinatesList", "coordinates", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                pointType = pointType ?: throw Util.missingProperty("pointType", "type_point", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                local = local
        )
    }

    /**
     * A null value_ throws instead of writing JSON null; nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PickUpPoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("coordinates")
        listOfDoubleAdapter.toJson(writer, value_.coordinatesList)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type_point")
        pointTypeAdapter.toJson(writer, value_.pointType)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("local")
        localAdapter.toJson(writer, value_.local)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PickUpPoint)"
    }
}
