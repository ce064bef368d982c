/*
 * Converts AddressPoint to and from JSON with four keys, handing each value to an adapter built
 * from the supplied Moshi. Only "coordinates" is required and non-nullable. fromJson records which
 * optional keys appeared in a bit mask. If all three appeared, it calls the primary constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor, found by reflection and cached, so
 * that absent keys get the declared defaults.
 */
package com.melrovio.il.screens.pickupPoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.melrovio.il.data.Coordinates
import java.lang.reflect.Constructor

class AddressPointJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AddressPoint>() {

	private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "address", "deliveryDateCost",
			"deliveryZoneOffice")

	private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java, emptySet(),
			"coordinates")

	private val addressAdapter: JsonAdapter<AddressPoint.Address?> = moshi.adapter(AddressPoint.Address::class.java,
			emptySet(), "address")

	private val deliveryDateCostAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"deliveryDateCost")

	private val deliveryZoneOfficeAdapter: JsonAdapter<PickUpPointDetail?> = moshi.adapter(PickUpPointDetail::class.java,
			emptySet(), "deliveryZoneOffice")

	@Volatile
	private var constructorRef: Constructor<AddressPoint>? = null

	override fun toJson(
		writer: JsonWriter,
		value_: AddressPoint?
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("coordinates")
		coordinatesAdapter.toJson(writer, value_.coordinates)
		writer.name("address")
		addressAdapter.toJson(writer, value_.address)
		writer.name("deliveryDateCost")
		deliveryDateCostAdapter.toJson(writer, value_.deliveryDateCost)
		writer.name("deliveryZoneOffice")
		deliveryZoneOfficeAdapter.toJson(writer, value_.deliveryZoneOffice)
		writer.endObject()
	}

	override fun fromJson(
		reader: JsonReader
	): AddressPoint? {
		var coordinates: Coordinates? = null
		var address: AddressPoint.Address? = null
		var deliveryDateCost: String? = null
		var deliveryZoneOffice: PickUpPointDetail? = null
		// Starts with every bit set. Bit n is cleared when the optional parameter at position n is
		// read, and bit 0 (coordinates) is never touched.
		var mask1 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					coordinates = coordinatesAdapter.fromJson(reader)
					if (coordinates == null) {
						throw unexpectedNull("coordinates", "coordinates", reader)
					}
				}
				1 -> {
					address = addressAdapter.fromJson(reader)
					// The bit is cleared even when the value is a JSON null, so an explicit null
					// is passed as given rather than replaced by the default.
					mask1 = mask1 and (1 shl 1).inv()
				}
				2 -> {
					deliveryDateCost = deliveryDateCostAdapter.fromJson(reader)
					mask1 = mask1 and (1 shl 2).inv()
				}
				3 -> {
					deliveryZoneOffice = deliveryZoneOfficeAdapter.fromJson(reader)
					mask1 = mask1 and (1 shl 3).inv()
				}
				-1 -> {
					// Unknown name, skip it
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// All optional properties read: primary constructor; otherwise the defaults constructor with the mask
		return if (mask1 == 0xfffffff1.toInt()) {
			AddressPoint(
				coordinates = coordinates ?: throw missingProperty("coordinates", "coordinates", reader),
				address = address,
				deliveryDateCost = deliveryDateCost,
				deliveryZoneOffice = deliveryZoneOffice
			)
		} else {
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<AddressPoint> = this.constructorRef
			?: AddressPoint::class.java.getDeclaredConstructor(Coordinates::class.java,
					AddressPoint.Address::class.java, String::class.java, PickUpPointDetail::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
			}
			// The trailing null fills the DefaultConstructorMarker slot. A missing "coordinates"
			// key still throws before the call is made.
			localConstructor.newInstance(
				coordinates ?: throw missingProperty("coordinates", "coordinates", reader),
				address,
				deliveryDateCost,
				deliveryZoneOffice,
				mask1,
			null
			)
		}
	}

	override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(AddressPoint)")
	}
}
