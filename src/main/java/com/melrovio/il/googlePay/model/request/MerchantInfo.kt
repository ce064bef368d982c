package com.melrovio.il.googlePay.model.request

import y4.Json
import y4.JsonClass

/**
 * Not a data class, so two instances with equal names compare unequal.
 */
@JsonClass(generateAdapter = true)
class MerchantInfo(
    @Json(name = "merchantName")
    val merchantName: String
)
