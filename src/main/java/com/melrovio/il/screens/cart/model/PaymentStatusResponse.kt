/*
 * Holds a payment status reply in which every field is nullable, so any subset of keys may be
 * absent.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentStatusResponse(
    val status: String?,
    val bank: String?,
    val time: Int?,
    @Json(name = "fail_reason")
    val failReason: String?,
    @Json(name = "error_reason")
    val errorReason: String?
)
