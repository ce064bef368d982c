package com.melrovio.il.screens.cart.model

import y4.Json
import y4.JsonClass

/**
 * The payment data goes under the JSON key wbpay, not payment.
 */
@JsonClass(generateAdapter = true)
data class OrderRequest(
    @Json(name = "wbpay") val payment: PaymentData,
    val order: Order,
) {
}
