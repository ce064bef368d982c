/*
 * Product color with a name and a numeric id, read from JSON and passed between Android components
 * as a Parcelable.
 */
package com.melrovio.il.screens.productlist

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Color(
    val name: String,
    val id: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Color> {
        override fun createFromParcel(parcel: Parcel): Color {
            // Reads in the same order that writeToParcel writes, name then id; a null string read
            // from the parcel throws.
            return Color(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
    }
}
