/*
 * Reads and writes Position as a two-key JSON object through Moshi. fromJson fills locals for rid
 * and wh while skipping any other key, then requires both before building Position. toJson always
 * writes rid followed by wh.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PositionJsonAdapter(moshi: Moshi) : JsonAdapter<Position>() {

	private val options: JsonReader.Options = JsonReader.Options.of("rid", "wh")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "rid")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "wh")

	override fun toString(): String {
		return buildString(33) {
			append("GeneratedJsonAdapter(").append("Position")
			append(')')
		}
	}

	override fun fromJson(reader: JsonReader): Position {
		var rid: String? = null
		var wh: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit null for either key is rejected immediately, and a repeated key
				// overwrites the earlier value.
				0 -> rid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rid", "rid", reader)
				1 -> wh = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wh", "wh", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"rid": "x1"} passes the loop but fails here because wh was never set.
		return Position(
			rid = rid ?: throw Util.missingProperty("rid", "rid", reader),
			wh = wh ?: throw Util.missingProperty("wh", "wh", reader)
		)
	}

	/**
	 * A null Position is rejected before beginObject, so no partial object is written.
	 */
	override fun toJson(writer: JsonWriter, value_: Position?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("rid")
		stringAdapter.toJson(writer, value_.rid)
		writer.name("wh")
		intAdapter.toJson(writer, value_.wh)
		writer.endObject()
	}
}
