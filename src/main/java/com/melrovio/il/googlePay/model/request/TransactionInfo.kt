/*
 * Transaction details sent with a payment request; the total price is kept as a string, as are its
 * status and its currency and country codes.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionInfo(
    @Json(name = "totalPrice")
    val totalPrice: String,
    @Json(name = "totalPriceStatus")
    val totalPriceStatus: String,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "countryCode")
    val countryCode: String
)
