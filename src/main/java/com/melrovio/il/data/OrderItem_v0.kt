/*
 * Order line item pairing an id with its ProductInOrder_v0, carried both as JSON through Moshi and
 * as Android parcels.
 */
package com.melrovio.il.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItem_v0(
    val rid: String,
    val product: ProductInOrder_v0,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The product is written inline right after rid, so createFromParcel must read rid first
        // and then let the ProductInOrder_v0 creator consume the rest.
        dest.writeString(rid)
        product.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderItem_v0> {
        override fun createFromParcel(parcel: Parcel): OrderItem_v0 {
            // If a null string was written for rid, the not-null assertion throws here.
            return OrderItem_v0(
                rid = parcel.readString()!!,
                product = ProductInOrder_v0.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<OrderItem_v0?> {
            return arrayOfNulls(size)
        }
    }
}
