/*
 * Converts OrderStatusResponse to and from a JSON object with Moshi. Reading walks the object's
 * keys once. It matches each key against the options table, reads the value with the adapter for
 * its type into a local, and skips unknown keys. The response is built only after the closing
 * brace, so a missing result fails at that point. Writing emits all four keys in a fixed order.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OrderStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusResponse>() {

	/**
	 * Key order here sets the indices that selectName returns in fromJson, so reordering it means
	 * changing the when branches to match.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("result", "auth3dsUrl", "card", "error")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "result")

	/**
	 * One nullable string adapter serves both auth3dsUrl and error.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "authURL")

	private val cardAdapter: JsonAdapter<Card?> = moshi.adapter<Card?>(Card::class.java, emptySet(), "card")

	override fun toString(): String {
		return buildString(43) {
			append("GeneratedJsonAdapter(").append("OrderStatusResponse")
			append(')')
		}
	}

	override fun fromJson(reader: JsonReader): OrderStatusResponse {
		var result: Int? = null
		var authUrl: String? = null
		var card: Card? = null
		var error: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit null for result is rejected here, and a repeated key overwrites the
				// earlier value.
				0 -> result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
				1 -> authUrl = stringAdapter.fromJson(reader)
				2 -> card = cardAdapter.fromJson(reader)
				3 -> error = stringAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return OrderStatusResponse(
			result = result ?: throw Util.missingProperty("result", "result", reader),
			authURL = authUrl,
			card = card,
			error = error
		)
	}

	override fun toJson(writer: JsonWriter, value_: OrderStatusResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("result")
		intAdapter.toJson(writer, value_.result)
		writer.name("auth3dsUrl")
		stringAdapter.toJson(writer, value_.authURL)
		writer.name("card")
		cardAdapter.toJson(writer, value_.card)
		writer.name("error")
		stringAdapter.toJson(writer, value_.error)
		writer.endObject()
	}
}
