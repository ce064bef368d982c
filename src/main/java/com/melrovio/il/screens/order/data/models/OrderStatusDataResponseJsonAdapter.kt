/*
 * Reads and writes OrderStatusDataResponse as a JSON object with "data" and "error" keys. It uses
 * a list adapter for OrderStatus and a nullable String adapter, both taken from the given Moshi.
 * "data" must be present and non-null, while "error" may be absent or null and then stays null.
 * Unknown keys are skipped.
 */
package com.melrovio.il.screens.order.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.melrovio.il.screens.order.OrderStatus

class OrderStatusDataResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<OrderStatusDataResponse>() {

	private val options: JsonReader.Options = JsonReader.Options.of("data", "error")

	private val dataAdapter: JsonAdapter<List<OrderStatus>> = moshi.adapter(
		Types.newParameterizedType(List::class.java, OrderStatus::class.java),
		emptySet(),
		"data"
	)

	private val errorAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java, emptySet(),
		"error"
	)

	override fun toJson(
		writer: JsonWriter,
		value_: OrderStatusDataResponse?
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("data")
		dataAdapter.toJson(writer, value_.data)
		writer.name("error")
		// With a null error, the writer's serializeNulls setting decides whether the "error" key
		// appears at all.
		errorAdapter.toJson(writer, value_.error)
		writer.endObject()
	}

	override fun fromJson(
		reader: JsonReader
	): OrderStatusDataResponse {
		var data: List<OrderStatus>? = null
		var error: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// The first argument names the property as "data_" in error messages, while "data"
				// is the JSON key.
				0 -> data = dataAdapter.fromJson(reader) ?: throw unexpectedNull(
					"data_",
					"data",
					reader
				)
				// There is no null check here, so a JSON null simply leaves error null.
				1 -> error = errorAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		val tmpData = data
		// Reached only when no "data" key appeared in the object.
		if (tmpData == null) {
			throw missingProperty("data_", "data", reader)
		} else {
			return OrderStatusDataResponse(
				data = tmpData,
				error = error
			)
		}
	}

	override fun toString(): String = buildString(52) {
		append("GeneratedJsonAdapter(OrderStatusDataResponse)")
	}
}
