/*
 * Pairs a string rid with an Int wh, serialized by Moshi and passable between Android components
 * as a Parcelable.
 */
package com.melrovio.il.screens.cart.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Position(val rid: String, val wh: Int) : Parcelable {

    /**
     * Reads rid then wh, the same order writeToParcel writes them, and asserts that rid is
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(rid)
            writeInt(wh)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position = Position(parcel)

        override fun newArray(size: Int): Array<Position?> = arrayOfNulls(size)
    }
}
