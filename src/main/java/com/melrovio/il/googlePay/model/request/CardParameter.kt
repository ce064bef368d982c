/*
 * Holds two required string lists, each serialized under a key identical to its property name;
 * empty lists are allowed.
 */
package com.melrovio.il.googlePay.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardParameter(
    @Json(name = "allowedAuthMethods")
    val allowedAuthMethods: List<String>,
    @Json(name = "allowedCardNetworks")
    val allowedCardNetworks: List<String>
)
