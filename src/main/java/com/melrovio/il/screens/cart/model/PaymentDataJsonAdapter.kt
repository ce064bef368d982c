/*
 * Reads and writes PaymentData as a JSON object through Moshi. fromJson collects each recognized
 * key into a local, skipping unknown keys with their values, and builds the object after
 * endObject. toJson writes return_url, card and token in that order, using the delegate adapters
 * fetched once in the constructor.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PaymentDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentData>() {

	private val options: JsonReader.Options = JsonReader.Options.of("return_url", "card", "token")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "returnUrl")

	private val cardAdapter: JsonAdapter<NewCard?> = moshi.adapter<NewCard?>(NewCard::class.java, emptySet(), "card")

	private val tokenAdapter: JsonAdapter<CardToken?> = moshi.adapter<CardToken?>(CardToken::class.java, emptySet(), "token")

	override fun toString(): String {
		return buildString(40) {
			append("GeneratedJsonAdapter(").append("PaymentData")
			append(')')
		}
	}

	override fun fromJson(reader: JsonReader): PaymentData {
		var returnUrl: String? = null
		var card: NewCard? = null
		var token: CardToken? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// return_url must be a non-null string: an explicit null fails here, while an
				// absent key fails later when the object is built.
				0 -> returnUrl = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("returnUrl", "return_url", reader)
				1 -> card = cardAdapter.fromJson(reader)
				// Both card and token may stay null, and the result is built whether one, both or
				// neither is present.
				2 -> token = tokenAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PaymentData(
			returnUrl = returnUrl ?: throw Util.missingProperty("returnUrl", "return_url", reader),
			card = card,
			token = token
		)
	}

	override fun toJson(writer: JsonWriter, value_: PaymentData?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("return_url")
		stringAdapter.toJson(writer, value_.returnUrl)
		writer.name("card")
		cardAdapter.toJson(writer, value_.card)
		writer.name("token")
		tokenAdapter.toJson(writer, value_.token)
		writer.endObject()
	}
}
