/*
 * Seller legal details that can be parcelled and read from JSON by property name; only
 * legalAddress is nullable.
 */
package com.melrovio.il.screens.product

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SellerLegalInfo(
    val supplierId: Int,
    val supplierName: String,
    val inn: String,
    val ogrn: String,
    val legalAddress: String?
) : Parcelable
