/*
 * Bundles country, request, customer, cost, product and item data for one order into a
 * Moshi-serialisable class. retryCount is the only var, so it alone can change after construction,
 * while deliveryCost and goodsCost may be null.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonClass
import com.melrovio.il.screens.cart.model.Delivery
import com.melrovio.il.screens.cart.model.Item
import com.melrovio.il.screens.country.CountryData
import com.melrovio.il.screens.order.OrderModel

@JsonClass(generateAdapter = true)
data class PendingOrder_v0(
    val countryData: CountryData,
    val requestId: String,
    val customerId: String,
    val internalSignature: String,
    val totalCost: Int,
    val products: List<ProductInOrder_v0>,
    val orderModel: OrderModel,
    val delivery: Delivery,
    val items: List<Item>,
    val deliveryCost: Int?,
    val goodsCost: Int?,
    val deliveryService: String,
    var retryCount: Int,
)
