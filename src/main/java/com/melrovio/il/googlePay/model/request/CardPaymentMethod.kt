/*
 * Combines a required type and card parameters, stored in property parameter but keyed parameters
 * in JSON, with a tokenization block that defaults to null.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardPaymentMethod(
    @Json(name = "type")
    val type: String,
    @Json(name = "parameters")
    val parameter: CardParameter,
    @Json(name = "tokenizationSpecification")
    val tokenizationSpecification: TokenizationSpecification? = null
)
