/*
 * Converts OrderProductsStatusTrackerRequestBody to and from a JSON object with a single "ids"
 * key. toJson writes that key through a List<String> adapter taken from the supplied Moshi.
 * fromJson reads keys in any order, skips unknown ones, and builds the body only if "ids" was
 * present and not null. Neither direction accepts a null body.
 */
package com.melrovio.il.screens.order.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class OrderProductsStatusTrackerRequestBodyJsonAdapter(
	moshi: Moshi
) : JsonAdapter<OrderProductsStatusTrackerRequestBody>() {

	private val options: JsonReader.Options = JsonReader.Options.of("ids")

	private val idsAdapter: JsonAdapter<List<String>> = moshi.adapter(
		Types.newParameterizedType(List::class.java, String::class.java),
		emptySet(),
		"ids"
	)

	override fun toJson(
		writer: JsonWriter,
		value_: OrderProductsStatusTrackerRequestBody?
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("ids")
		idsAdapter.toJson(writer, value_.ids)
		writer.endObject()
	}

	override fun fromJson(
		reader: JsonReader
	): OrderProductsStatusTrackerRequestBody? {
		var ids: List<String>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the key's index in options, 0 for "ids", or -1 for a key that is
			// not listed.
			when (reader.selectName(options)) {
				0 -> ids = idsAdapter.fromJson(reader) ?: throw unexpectedNull(
					"ids",
					"ids",
					reader
				)
				-1 -> {
					// Both the unknown name and its value are consumed so the reader lands on the
					// next key.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		val tmpIds = ids
		// Reached only when the object had no "ids" key at all; an explicit null has already
		// failed above with a different error.
		if (tmpIds == null) {
			throw missingProperty("ids", "ids", reader)
		} else {
			return OrderProductsStatusTrackerRequestBody(
				ids = tmpIds
			)
		}
	}

	override fun toString(): String = buildString(100) {
		append("GeneratedJsonAdapter(OrderProductsStatusTrackerRequestBody)")
	}
}
