/*
 * Gateway name and gateway merchant id, nested under the parameters key of a tokenization
 * specification.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenParameter(
    @Json(name = "gateway")
    val gateway: String,
    @Json(name = "gatewayMerchantId")
    val gatewayMerchantId: String
)
