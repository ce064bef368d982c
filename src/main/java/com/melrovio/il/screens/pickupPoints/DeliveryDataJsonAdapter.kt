/*
 * Moves DeliveryData to and from JSON under four keys, passing each value to an adapter that Moshi
 * supplies for its type at construction. addressPoint and pickupPoint are optional, so a missing
 * key leaves them null. selectedMode and country are required. An explicit null fails with
 * unexpectedNull, and an absent key fails with missingProperty. toJson writes the four keys in the
 * order of options, whatever order they were read in.
 */
package com.melrovio.il.screens.pickupPoints

import app.checkout.Country
import app.pickup.DeliveryType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Moshi adapter for DeliveryData, in the form of the generated ones beside it. Only the
 * constructor properties are written; coordinates and address are derived from them.
 */
class DeliveryDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeliveryData>() {
    private val options = JsonReader.Options.of("addressPoint", "pickupPoint", "selectedMode", "country")

    /**
     * Declared nullable, and the two reads below have no null check, so a null from these adapters
     * is stored as is.
     */
    private val addressPointAdapter = moshi.adapter<AddressPoint?>(AddressPoint::class.java, kotlin.collections.emptySet(), "addressPoint")
    private val pickupPointAdapter = moshi.adapter<PickUpPointDetail?>(PickUpPointDetail::class.java, kotlin.collections.emptySet(), "pickupPoint")
    private val deliveryTypeAdapter = moshi.adapter<DeliveryType>(DeliveryType::class.java, kotlin.collections.emptySet(), "selectedMode")
    private val countryAdapter = moshi.adapter<Country>(Country::class.java, kotlin.collections.emptySet(), "country")

    override fun fromJson(reader: JsonReader): DeliveryData {
        var addressPoint: AddressPoint? = null
        var pickupPoint: PickUpPointDetail? = null
        var selectedMode: DeliveryType? = null
        var country: Country? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Cases are matched by index, not by their order in this when, so 0 to 3 follow the
            // order of names in options.
            when (reader.selectName(options)) {
                0 -> addressPoint = addressPointAdapter.fromJson(reader)
                1 -> pickupPoint = pickupPointAdapter.fromJson(reader)
                // A JSON null for selectedMode or country fails at once, naming the property and
                // its key; a repeated key keeps its last value.
                2 -> selectedMode = deliveryTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedMode", "selectedMode", reader)
                3 -> country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // selectedMode is checked before country, so with both missing the error names
        // selectedMode.
        return DeliveryData(
                addressPoint = addressPoint,
                pickupPoint = pickupPoint,
                selectedMode = selectedMode ?: throw Util.missingProperty("selectedMode", "selectedMode", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressPoint")
        addressPointAdapter.toJson(writer, value_.addressPoint)
        writer.name("pickupPoint")
        pickupPointAdapter.toJson(writer, value_.pickupPoint)
        writer.name("selectedMode")
        deliveryTypeAdapter.toJson(writer, value_.selectedMode)
        writer.name("country")
        countryAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeliveryData)"
}
