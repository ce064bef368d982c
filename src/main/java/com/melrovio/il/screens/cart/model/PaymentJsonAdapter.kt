/*
 * Maps Payment to and from a JSON object through Moshi, translating between the snake_case keys
 * and the Kotlin property names. fromJson reads keys in any order into nullable locals, then
 * checks that every required one was seen before constructing Payment. toJson writes all six keys
 * in declaration order. The three required amounts share one Int adapter, and currency and
 * merchant share one String adapter.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {

	/**
	 * Each key's position is the index selectName returns, so the when branches in fromJson depend
	 * on this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"amount",
		"goods_total",
		"delivery_cost",
		"custom_fee",
		"currency",
		"merchant"
	)

	private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "totalCost")

	/**
	 * Requested for the boxed Integer type so that a JSON null for custom_fee reads as null
	 * instead of failing.
	 */
	private val customFeeAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "customFee")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "currency")

	override fun toString(): String {
		return buildString(36) {
			append("GeneratedJsonAdapter(").append("Payment")
			append(')')
		}
	}

	override fun fromJson(reader: JsonReader): Payment {
		var totalCost: Int? = null
		var goodsCost: Int? = null
		var deliveryCost: Int? = null
		var customFee: Int? = null
		var currency: String? = null
		var merchant: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> totalCost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCost", "amount", reader)
				1 -> goodsCost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsCost", "goods_total", reader)
				2 -> deliveryCost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryCost", "delivery_cost", reader)
				// custom_fee alone may be absent or null, and either case leaves customFee null.
				3 -> customFee = customFeeAdapter.fromJson(reader)
				4 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
				5 -> merchant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchant", "merchant", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: an object with amount 500 and no goods_total fails here with a missing-property
		// error naming goodsCost and goods_total, even if all other keys are present.
		return Payment(
			totalCost = totalCost ?: throw Util.missingProperty("totalCost", "amount", reader),
			goodsCost = goodsCost ?: throw Util.missingProperty("goodsCost", "goods_total", reader),
			deliveryCost = deliveryCost ?: throw
            Util.missingProperty("deliveryCost", "delivery_cost", reader),
			customFee = customFee,
			currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
			merchant = merchant ?: throw Util.missingProperty("merchant", "merchant", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: Payment?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("amount")
		intAdapter.toJson(writer, value_.totalCost)
		writer.name("goods_total")
		intAdapter.toJson(writer, value_.goodsCost)
		writer.name("delivery_cost")
		intAdapter.toJson(writer, value_.deliveryCost)
		writer.name("custom_fee")
		// A null fee goes through the nullable adapter, and whether the key is then emitted
		// depends on the writer's serializeNulls setting.
		customFeeAdapter.toJson(writer, value_.customFee)
		writer.name("currency")
		stringAdapter.toJson(writer, value_.currency)
		writer.name("merchant")
		stringAdapter.toJson(writer, value_.merchant)
		writer.endObject()
	}
}
