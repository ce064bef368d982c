package com.melrovio.il.googlePay.model.request

import y4.Json
import y4.JsonClass

/**
 * The version fields are inherited, not constructor properties, so equality compares only
 * cardPaymentMethod.
 */
@JsonClass(generateAdapter = true)
data class GoogleReadyToPayRequest(
    @Json(name = "allowedPaymentMethods")
    val cardPaymentMethod: List<CardPaymentMethod>
) : GoogleApiVersion()
