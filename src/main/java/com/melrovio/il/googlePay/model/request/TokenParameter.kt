package com.melrovio.il.googlePay.model.request

import y4.Json
import y4.JsonClass

/**
 * Both fields are non-null, so the JSON must supply both as strings.
 */
@JsonClass(generateAdapter = true)
data class TokenParameter(
    @Json(name = "gateway")
    val gateway: String,
    @Json(name = "gatewayMerchantId")
    val gatewayMerchantId: String
)
