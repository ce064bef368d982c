/*
 * Serializes OrderStatusRequestBody as a JSON object with "sticker" and then "orders", and parses
 * it back with the keys in any order. Both properties are required. A JSON null for either one
 * throws while reading, and a key absent from the object throws after the closing brace. Unknown
 * keys are consumed and ignored.
 */
package com.melrovio.il.screens.order.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class OrderStatusRequestBodyJsonAdapter(
	moshi: Moshi
) : JsonAdapter<OrderStatusRequestBody>() {

	private val options: JsonReader.Options = JsonReader.Options.of("sticker", "orders")

	private val stickerAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(),
		"sticker"
	)

	private val ordersAdapter: JsonAdapter<List<String>> = moshi.adapter(
		Types.newParameterizedType(List::class.java, String::class.java),
		emptySet(),
		"orders"
	)

	override fun toJson(
		writer: JsonWriter,
		value_: OrderStatusRequestBody?
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("sticker")
		stickerAdapter.toJson(writer, value_.sticker)
		writer.name("orders")
		ordersAdapter.toJson(writer, value_.orders)
		writer.endObject()
	}

	override fun fromJson(
		reader: JsonReader
	): OrderStatusRequestBody? {
		var sticker: String? = null
		var orders: List<String>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null here fails at once, before the remaining keys are read.
				0 -> sticker = stickerAdapter.fromJson(reader) ?: throw unexpectedNull(
					"sticker",
					"sticker",
					reader
				)
				1 -> orders = ordersAdapter.fromJson(reader) ?: throw unexpectedNull(
					"orders",
					"orders",
					reader
				)
				-1 -> {
					// Each unknown entry needs both its name and its value skipped to keep the
					// reader aligned on the next key.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		val localSticker = sticker
		var result: OrderStatusRequestBody? = null
		// The checks run in declaration order, so when both keys are missing the error names
		// "sticker".
		if (localSticker == null) {
			throw missingProperty("sticker", "sticker", reader)
		}
		val localOrders = orders
		if (localOrders == null) {
			throw missingProperty("orders", "orders", reader)
		}

		// Если все проверки пройдены, создаем и возвращаем объект.
			result = OrderStatusRequestBody(
				sticker = localSticker,
				orders = localOrders
			)
		// result is never null here, because every path that would skip the constructor throws
		// first.
		return result

	}

	override fun toString(): String = buildString(51) {
		append("GeneratedJsonAdapter(OrderStatusRequestBody)")
	}
}
