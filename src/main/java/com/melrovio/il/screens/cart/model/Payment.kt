/*
 * Holds the payment amounts, currency and merchant, mapped to JSON keys through Moshi annotations,
 * and can be passed between Android components as a Parcelable. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them, or values shift into the wrong
 * properties.
 */
package com.melrovio.il.screens.cart.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "amount")
    val totalCost: Int,
    @Json(name = "goods_total")
    val goodsCost: Int,
    @Json(name = "delivery_cost")
    val deliveryCost: Int,
    @Json(name = "custom_fee")
    val customFee: Int?,
    val currency: String,
    val merchant: String
) : Parcelable {

    /**
     * For customFee a leading 0 means null, and any other marker is followed by the fee itself,
     * matching the 0/1 marker written below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(totalCost)
            writeInt(goodsCost)
            writeInt(deliveryCost)
            // Presence marker for the nullable fee, followed by the value when present
            if (customFee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(customFee)
            }
            writeString(currency)
            writeString(merchant)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment = Payment(parcel)

        override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
    }
}
