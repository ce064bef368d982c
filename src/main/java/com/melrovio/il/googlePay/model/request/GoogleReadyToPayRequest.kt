/*
 * Ready-to-pay request listing accepted card methods under allowedPaymentMethods, plus the
 * inherited version fields.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleReadyToPayRequest(
    @Json(name = "allowedPaymentMethods")
    val cardPaymentMethod: List<CardPaymentMethod>
) : GoogleApiVersion()
