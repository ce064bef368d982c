/*
 * Holds the merchant name sent under merchantName; as a plain class it has no value equality.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MerchantInfo(
    @Json(name = "merchantName")
    val merchantName: String
)
