/*
 * Holds a payment order reply, mapped from snake_case JSON keys. Every field, including the error
 * reason and the card details, may be absent or null.
 */
package com.melrovio.il.screens.seldeVo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeOrderResponse(
    @Json(name = "error_reason")
    val error: String?,
    @Json(name = "csc_link")
    val cscLink: String?,
    @Json(name = "transaction_status_url")
    val transactionStatusUrl: String?,
    @Json(name = "check_3ds_link")
    val check3dsLink: String?,
    @Json(name = "card_id")
    val cardId: String?,
    @Json(name = "card_token")
    val cardToken: String?,
    @Json(name = "card_mask")
    val cardMask: String?,
)
