/*
 * Pairs the payment data, under the wbpay key, with the order to submit.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderRequest(
    @Json(name = "wbpay") val payment: PaymentData,
    val order: Order,
) {
}
