/*
 * Holds one tracking event for a product, read from JSON through the Moshi adapter and passed
 * between Android components as a Parcelable. The parcel format is the six fields written in
 * declaration order, with `date` stored as a long.
 */
package com.melrovio.il.screens.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderProductStatusTracker(
    val rid: String,
    val date: Long,
    @Json(name = "place_id") val placeId: String,
    @Json(name = "place_name") val placeName: String,
    @Json(name = "status_name") val statusName: String,
    @Json(name = "status_id") val statusId: String,
): Parcelable {
    /**
     * Reads fields in exactly the order `writeToParcel` writes them; each `!!` throws if a string
     * slot in the parcel holds null.
     */
    class ProductStatusTrackerCreator : Parcelable.Creator<OrderProductStatusTracker> {
        override fun createFromParcel(parcel: Parcel): OrderProductStatusTracker =
            OrderProductStatusTracker(
                parcel.readString()!!, parcel.readLong(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<OrderProductStatusTracker?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductStatusTracker> = ProductStatusTrackerCreator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this order requires the same change in `createFromParcel`, or fields will be read
     * into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rid)
        out.writeLong(date)
        out.writeString(placeId)
        out.writeString(placeName)
        out.writeString(statusName)
        out.writeString(statusId)
    }
}
