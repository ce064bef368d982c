/*
 * Seller statistics that can be read from JSON keyed by property names and parcelled to pass
 * between Android components; every property is required and non-null.
 */
package com.melrovio.il.screens.product

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SellerInfo(
    val valuation: String,
    val ratingIsInvisible: Boolean,
    val feedbacksCount: Int,
    val saleItemQuantity: Int,
    val defectPercent: Double,
    val deliveryDuration: Int
) : Parcelable
