/*
 * Pairs an order identifier, read from the JSON key "order_uid", with the list of its items'
 * statuses.
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatus(@Json(name = "order_uid") val orderUid: String,
                       @Json(name = "items") val items: List<ProductStatus>)
