/*
 * Top-level payment request body; as a data class, its equals, hashCode and copy cover only these
 * four constructor properties, not the inherited version fields.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePaymentRequest(
    @Json(name = "allowedPaymentMethods")
    val cardPaymentMethod: List<CardPaymentMethod>,
    @Json(name = "transactionInfo")
    val transactionInfo: TransactionInfo,
    @Json(name = "merchantInfo")
    val merchantInfo: MerchantInfo,
    @Json(name = "shippingAddressRequired")
    val shippingAddressRequired: Boolean
) : GoogleApiVersion()
