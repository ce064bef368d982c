/*
 * Latitude and longitude pair that Moshi can serialize and Android can parcel, with toPoint
 * converting it into a MapKit Point.
 */
package com.melrovio.il.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import com.yandex.mapkit.geometry.Point

@JsonClass(generateAdapter = true)
data class Coordinates(
    @JvmField
    val latitude: Double,
    @JvmField
    val longitude: Double,
) : Parcelable {

    fun toPoint() = Point(latitude, longitude)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order matters: createFromParcel reads latitude first and then longitude, matching this
        // write order.
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            // Arguments are evaluated left to right, so the first readDouble becomes latitude,
            // mirroring writeToParcel.
            return Coordinates(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }
}
