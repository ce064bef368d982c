/*
 * Describes a placed order as a Parcelable value that nests a DeliveryModel, a Payment and a list
 * of OrderItem rows, converted to and from JSON by Moshi. Of its fields, only sticker may be null.
 */
package com.melrovio.il.screens.order

import android.os.Parcelable

import com.melrovio.il.screens.cart.model.Payment

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class OrderModel(
    val uid: String,
    val user: String,
    val timestamp: Long,
    val delivery: DeliveryModel,
    val payment: Payment,
    val items: List<OrderItem>,
    val lang: String,
    val locale: String,
    val tracking: String,
    val paymentType: Int,
    val sticker: String?
):Parcelable {
    /** The order's country code: locale holds it in lower case (the order request sets it so). */
    val countryCode: String get() = locale.uppercase()

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class OrderItem(
        @Json(name = "nm_id") val productId: Int,
        @Json(name = "chrt_id") val optionId: Int,
        val price: Int,
        @Json(name = "total_price") val salePrice: Int,
        val brand: String,
        val name: String,
        val sale: Int,
        val size: String,
        @Json(name = "rids") val idsInOrder: List<String>
    ):Parcelable
}
