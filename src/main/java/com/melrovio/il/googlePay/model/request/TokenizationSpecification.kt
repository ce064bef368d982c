/*
 * Tokenization settings: a type string and the gateway parameters, serialized under type and
 * parameters.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenizationSpecification(
    @Json(name = "type")
    val type: String,
    @Json(name = "parameters")
    val parameters: TokenParameter
)
