/*
 * Holds one cart order, maps its fields to the JSON keys named in the Json annotations, and can
 * pass between Android components as a Parcelable.
 */
package com.melrovio.il.screens.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * appType is the only field with a default, which the JSON adapter applies when app_type is
 * absent, and basketParams is the only nullable field.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Order(
    @Json(name = "app_type") val appType: Int = 256,
    @Json(name = "pay_type") val paymentType: Int,
    @Json(name = "order_uid") val orderId: String,
    @Json(name = "customer_id") val customerId: String,
    val locale: String,
    @Json(name = "lang") val language: String,
    val items: List<Item>,
    val payment: Payment,
    val delivery: Delivery,
    @Json(name = "basket_params") val basketParams: String?,
) : Parcelable {
    /** The order's country, as the orders API's locale (lower case). */
    val countryCode: String get() = locale
}
