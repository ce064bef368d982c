/*
 * Holds a transaction status report with thirteen optional fields, mapped from snake_case keys
 * where named. Most fields are strings such as status, bank and the fail reasons; amount and
 * currency are integers, and time is a Long.
 */
package com.melrovio.il.screens.seldeVo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionStatusData(
    val status: String?,
    val bank: String?,
    @Json(name = "external_transaction_id")
    val externalTransactionId: String?,
    @Json(name = "fail_reason")
    val failReason: String?,
    @Json(name = "error_reason")
    val errorReason: String?,
    @Json(name = "order_id")
    val orderId: String?,
    @Json(name = "fail_reason_description")
    val failReasonDescription: String?,
    @Json(name = "user_id")
    val userId: String?,
    val amount: Int?,
    val currency: Int?,
    val description: String?,
    val source: String?,
    val time: Long?,
)
