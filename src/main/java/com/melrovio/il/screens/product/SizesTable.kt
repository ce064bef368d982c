/*
 * SizesTable holds a size chart as column headings plus rows, where each row has a technical size
 * and its detail strings. It is read from the JSON keys details_props and values and passed
 * between Android components as a Parcelable. Both classes write and read their parcel fields by
 * hand, so each createFromParcel must read exactly the sequence its writeToParcel wrote.
 */
package com.melrovio.il.screens.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizesTable(
    @Json(name = "details_props") val columns: List<String>,
    @Json(name = "values") val rows: List<Row>,
) : Parcelable {

    @JsonClass(generateAdapter = true)
    data class Row(
        @Json(name = "chrt_id") @JvmField val id: Int?,
        @Json(name = "tech_size") val techSize: String,
        val details: List<String>,
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Row> {
            override fun createFromParcel(parcel: Parcel): Row =
                // A leading 0 marks a missing id
                Row(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
                )

            override fun newArray(size: Int): Array<Row?> =
                arrayOfNulls(size)
        }

        override fun describeContents(): Int =
            0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // For example, an id of 7 writes 1 and then 7, while a null id writes only 0, which
            // createFromParcel reads back as null without a second read.
            if (id == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(id)
            }
            out.writeString(techSize)
            out.writeStringList(details)
        }
    }

    companion object CREATOR : Parcelable.Creator<SizesTable> {
        override fun createFromParcel(parcel: Parcel): SizesTable {
            val columns = parcel.createStringArrayList()!!
            // The row count written first tells how many Row entries to read in turn; a count of 0
            // gives an empty list.
            val rows = List(parcel.readInt()) {
                Row.createFromParcel(parcel)
            }
            return SizesTable(columns, rows)
        }

        override fun newArray(size: Int): Array<SizesTable?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Columns come first, then the row count, then each row; createFromParcel reads them in
        // this same order.
        out.writeStringList(columns)
        out.writeInt(rows.size)
        rows.forEach { it.writeToParcel(out, flags) }
    }
}
