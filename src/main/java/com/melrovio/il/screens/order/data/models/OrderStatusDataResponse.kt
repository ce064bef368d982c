/*
 * Response model with a list of OrderStatus entries and an optional error message.
 */
package com.melrovio.il.screens.order.data.models

import com.squareup.moshi.JsonClass
import com.melrovio.il.screens.order.OrderStatus

@JsonClass(generateAdapter = true)
data class OrderStatusDataResponse(
	val data: List<OrderStatus>,
	val error: String?
)
