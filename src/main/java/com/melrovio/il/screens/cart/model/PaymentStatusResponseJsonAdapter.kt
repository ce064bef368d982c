/*
 * Converts PaymentStatusResponse to and from JSON through Moshi. Because every property is
 * nullable, fromJson has no required-key checks. It copies each recognized key into a local, skips
 * unknown keys, and builds the response from whatever was found, so an empty object yields all
 * nulls. toJson writes all five keys in a fixed order.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentStatusResponse>() {

	private val options: JsonReader.Options = JsonReader.Options.of(
		"status",
		"bank",
		"time",
		"fail_reason",
		"error_reason"
	)

	/**
	 * Shared by all four string fields, each of which accepts null.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "status")

	/**
	 * Uses the boxed Integer type so that a null or absent time stays null.
	 */
	private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "time")

	override fun toString(): String {
		return buildString(48) {
			append("GeneratedJsonAdapter(").append("PaymentStatusResponse")
			append(')')
		}
	}

	override fun fromJson(reader: JsonReader): PaymentStatusResponse {
		var status: String? = null
		var bank: String? = null
		var time: Int? = null
		var failReason: String? = null
		var errorReason: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// When a key repeats, the last value read wins, including an explicit null.
				0 -> status = stringAdapter.fromJson(reader)
				1 -> bank = stringAdapter.fromJson(reader)
				2 -> time = intAdapter.fromJson(reader)
				3 -> failReason = stringAdapter.fromJson(reader)
				4 -> errorReason = stringAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PaymentStatusResponse(
			status = status,
			bank = bank,
			time = time,
			failReason = failReason,
			errorReason = errorReason
		)
	}

	override fun toJson(writer: JsonWriter, value_: PaymentStatusResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("status")
		stringAdapter.toJson(writer, value_.status)
		writer.name("bank")
		stringAdapter.toJson(writer, value_.bank)
		writer.name("time")
		intAdapter.toJson(writer, value_.time)
		writer.name("fail_reason")
		stringAdapter.toJson(writer, value_.failReason)
		writer.name("error_reason")
		stringAdapter.toJson(writer, value_.errorReason)
		writer.endObject()
	}
}
