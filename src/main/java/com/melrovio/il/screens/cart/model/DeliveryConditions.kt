/*
 * DeliveryConditions describes delivery pricing and limits read from JSON, where only id and
 * daysInterval are required.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.melrovio.il.global.model.DaysInterval

/**
 * minimumPurchaseValue is copied from price at construction. It sits outside the constructor, so
 * the JSON adapter ignores it, and equals and toString leave it out.
 */
@JsonClass(generateAdapter = true)
data class DeliveryConditions(
    @JvmField val id: String,
    val price: Int?,
    @Json(name = "free_delivery_threshold") val freeDeliveryThreshold: Int?,
    @Json(name = "available_threshold") val availableThreshold: Int?,
    @Json(name = "days_interval") @JvmField val daysInterval: DaysInterval,
    @Json(name = "progressive_price") @JvmField val progressivePrice: ProgressivePrice?,
    @Json(name = "total_items_max_amount") @JvmField val totalItemsMaxCount: Int?,
    @JvmField val type: String?
) {
    /** The base delivery price, as the delivery estimator reads it. */
    @JvmField val minimumPurchaseValue: Int? = price
}
