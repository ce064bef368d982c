/*
 * Wraps one required format string, serialized under the key format.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressParameter(
    @Json(name = "format")
    val format: String
)
