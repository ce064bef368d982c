/*
 * Describes a payment request as JSON: order and user ids, integer amounts for the total, the
 * goods and the delivery, the delivery service, currency and locale, an optional custom fee, and
 * the purchased items.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The item keys nm_id and chrt_id map to productId and optionId.
 */
@JsonClass(generateAdapter = true)
data class SignedPaymentRequest(
    @Json(name = "order_id") val orderId: String,
    @Json(name = "user_id") val userId: String,
    val total: Int,
    @Json(name = "goods_total") val goodsTotal: Int,
    @Json(name = "delivery_cost") val deliveryCost: Int,
    @Json(name = "delivery_service") val deliveryService: String,
    val currency: String,
    val locale: String,
    @Json(name = "custom_fee") val customFee: Int?,
    val items: List<PaymentItem>,
) {

    /**
     * Позиция [SignedPaymentRequest.items].
     *
     * @property productId id продукта.
     * @property quantity количество.
     */
    @JsonClass(generateAdapter = true)
    data class PaymentItem(
        @Json(name = "nm_id") val productId: Int,
        @Json(name = "chrt_id") val optionId: Int,
        val quantity: Int,
    )
}
