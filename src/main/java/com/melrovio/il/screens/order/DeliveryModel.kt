/*
 * Holds one delivery's recipient contact details and address as nine non-null strings. It can be
 * passed between Android components as a Parcelable and is converted to JSON by
 * DeliveryModelJsonAdapter.
 */
package com.melrovio.il.screens.order

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class DeliveryModel(
    val phone: String,
    val email: String,
    val name: String,
    val service: String,
    val zip: String,
    val city: String,
    val region: String,
    val country: String,
    val address: String
):Parcelable {
    companion object
}
