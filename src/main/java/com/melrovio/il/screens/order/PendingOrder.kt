/*
 * Bundles an order, its products, country data, ids, card and token into one JSON-serializable
 * record. PendingOrderJsonAdapter tracks the defaults on sticker, card and wasRedirectShown in a
 * bitmask.
 */
package com.melrovio.il.screens.order

import com.squareup.moshi.JsonClass
import com.melrovio.il.screens.cart.model.Card
import com.melrovio.il.screens.cart.model.ProductInOrder
import com.melrovio.il.screens.country.CountryData

@JsonClass(generateAdapter = true)
data class PendingOrder(
    val sticker: String = "0",
    val countryData: CountryData,
    val requestId: String,
    val customerId: String,
    val order: OrderModel,
    val products: List<ProductInOrder>,
    var retryCount: Int,
    val card: Card? = null,
    val token: String?,
    var wasRedirectShown: Boolean = false
) {

}
