/*
 * Describes one cart line: ids, prices, brand, name, size and two optional lists. Moshi reads it
 * from JSON through a generated adapter, and Android components pass it as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, since a
 * Parcel carries no field names.
 */
package com.melrovio.il.screens.cart.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
    @Json(name = "nm_id") val productId: Int,
    @Json(name = "chrt_id") val optionId: Int,
    val price: Int,
    @Json(name = "total_price") val salePrice: Int,
    val brand: String,
    val name: String,
    val sale: Int,
    val size: String,
    @Json(name = "rids") val idsInOrder: List<String>?,
    val positions: List<Position>?
):Parcelable {

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(productId)
            writeInt(optionId)
            writeInt(price)
            writeInt(salePrice)
            writeString(brand)
            writeString(name)
            writeInt(sale)
            writeString(size)
            // writeStringList accepts a null list, and createStringArrayList reads that back as
            // null.
            writeStringList(idsInOrder)
            // positions uses a presence flag followed by a count. Two entries write 1, 2 and then
            // each Position's own fields. An empty list writes 1, 0 and reads back as empty, not
            // null.
            if (positions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(positions.size)
                for (item in positions) {
                    item.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        /**
         * readString()!! matches the non-null brand, name and size; a parcel holding null in those
         * slots throws here.
         */
        override fun createFromParcel(parcel: Parcel): Item =  Item(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val items = ArrayList<Position>(count)
                repeat(count) {
                    items.add(Position.CREATOR.createFromParcel(parcel))
                }
                items
            }
        )

        override fun newArray(size: Int): Array<Item?> = arrayOfNulls (size)
    }
}
