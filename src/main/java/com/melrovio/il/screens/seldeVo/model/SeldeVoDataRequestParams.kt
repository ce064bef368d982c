/*
 * Carries the card expiry month and year, the card number and the security code, each as a
 * required string sent as JSON.
 */
package com.melrovio.il.screens.seldeVo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SeldeVoDataRequestParams(
    @Json(name = "expire_month")
    val expireMonth: String,
    @Json(name = "expire_year")
    val expireYear: String,
    @Json(name = "pan")
    val number: String,
    @Json(name = "csc")
    val cvv: String
)
