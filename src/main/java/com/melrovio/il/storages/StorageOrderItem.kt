package com.melrovio.il.storages

import com.melrovio.il.screens.cart.model.Payment
import com.squareup.moshi.JsonClass

/**
 * One order as kept in a remote order session (the "data" list of SessionOrderData). sticker is
 * the only nullable field.
 */
@JsonClass(generateAdapter = true)
data class StorageOrderItem(
    val uid: String,
    val user: String,
    val timestamp: Long,
    val delivery: StorageDelivery,
    val payment: Payment,
    val items: List<OrderItem>,
    val lang: String,
    val locale: String,
    val tracking: String,
    val sticker: String?,
)
