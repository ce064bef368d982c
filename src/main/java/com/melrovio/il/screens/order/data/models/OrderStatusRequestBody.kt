/*
 * Request payload that pairs a sticker string with a list of order ids.
 */
package com.melrovio.il.screens.order.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatusRequestBody(
    val sticker: String,
    val orders: List<String>
)
