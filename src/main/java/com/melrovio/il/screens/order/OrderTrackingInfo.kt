/*
 * Describes the shipment tracking for an order, loaded from JSON through the Moshi adapter and
 * moved between Android components as a Parcelable. The parcel holds a count of shipments followed
 * by each shipment's own parcel data, then the delivery service, an int standing for `isActive`,
 * the track number and the shard key.
 */
package com.melrovio.il.screens.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderTrackingInfo(
    val shipments: List<Shipment>,
    @Json(name = "delivery_service") val deliveryService: String,
    @Json(name = "is_active") val isActive: Boolean,
    @Json(name = "track_number") val trackNumber: String,
    @Json(name = "shardkey") val shardKey: String,
) : Parcelable {
    class TrackingInfoCreator : Parcelable.Creator<OrderTrackingInfo> {
        override fun createFromParcel(parcel: Parcel): OrderTrackingInfo {
            // The leading int is the shipment count written by `writeToParcel`; the loop then
            // reads exactly that many `Shipment` records before the scalar fields.
            val readInt = parcel.readInt()
            val list = ArrayList<Shipment>(readInt)
            for (i in 0 until readInt) {
                list.add(Shipment.CREATOR.createFromParcel(parcel))
            }
            // The int is decoded as true for any non-zero value, mirroring the 1 or 0 written for
            // `isActive`.
            return OrderTrackingInfo(list, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderTrackingInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTrackingInfo> = TrackingInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shipments go first, prefixed by their count, so `createFromParcel` knows where the list
     * ends; for two shipments the parcel starts with 2 followed by two `Shipment` records.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val shipmentList = shipments
        out.writeInt(shipmentList.size)
        for (shipment in shipmentList) {
            shipment.writeToParcel(out, flags)
        }
        out.writeString(deliveryService)
        // Parcel has no boolean writer used here, so `isActive` is stored as 1 for true and 0 for
        // false.
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(trackNumber)
        out.writeString(shardKey)
    }
}
