/*
 * Holds two optional sale values, read from JSON and packed into Android parcels with explicit
 * null markers.
 */
package com.melrovio.il.screens.productlist

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Extended(
    val clientSale: Int?,
    val basicSale: Int?
) : Parcelable {

    // Each nullable value is written as a presence flag followed by the value itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: clientSale null and basicSale 5 write the ints 0, 1, 5.
        if (clientSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clientSale)
        }
        if (basicSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(basicSale)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Extended> {
        override fun createFromParcel(parcel: Parcel): Extended {
            // Each argument reads its flag first and only then the value, matching the write
            // order. The two tests are written differently, but both treat 0 as absent.
            return Extended(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Extended?> = arrayOfNulls(size)
    }
}
