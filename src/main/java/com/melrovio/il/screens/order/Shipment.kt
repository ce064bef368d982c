/*
 * Carries a tracking number, url and rids, read from JSON via ShipmentJsonAdapter and parcelled by
 * hand.
 */
package com.melrovio.il.screens.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shipment
@JvmOverloads
constructor(
    @Json(name = "track_number")
    val trackNumber: String,
    val url: String,
    val rids: List<String>
): Parcelable {
    // The field order here must match createFromParcel, which reads the same three values back in
    // sequence.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trackNumber)
        out.writeString(url)
        out.writeStringList(rids)
    }
    override fun describeContents() = 0
    class ShipmentCreator : Parcelable.Creator<Shipment>
    {
        override fun createFromParcel(parcel: Parcel): Shipment
        {
            return Shipment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }
        override fun newArray(size: Int): Array<Shipment?> = arrayOfNulls(size)
    }
    // Android finds the creator through a static field named CREATOR, which @JvmField provides.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shipment> = ShipmentCreator()
    }
}
