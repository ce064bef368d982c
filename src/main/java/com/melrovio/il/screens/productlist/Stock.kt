/*
 * Represents one warehouse entry of a size's stock, with its quantity and optional delivery times
 * keyed time1 and time2 in JSON. It is Parcelable by writing each field in order, with a 0 or 1
 * flag ahead of each nullable time.
 */
package com.melrovio.il.screens.productlist

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stock(
    val wh: Int,
    val qty: Int,
    @Json(name = "time1")
    val deliveryHoursToStock: Int?,
    @Json(name = "time2")
    val deliveryHours: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(wh)
        out.writeInt(qty)
        if (deliveryHoursToStock == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(deliveryHoursToStock)
        }
        if (deliveryHours == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(deliveryHours)
        }
    }

    class StockParcelCreator : Parcelable.Creator<Stock> {
        override fun createFromParcel(parcel: Parcel): Stock {
            // Arguments are evaluated left to right, so the reads run in the same order in which
            // writeToParcel wrote wh, qty and the two flagged times.
            return Stock(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Stock?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stock> = StockParcelCreator()
    }
}
