/*
 * Holds one node of a category tree, with child categories in nodes, and passes it between Android
 * components as a Parcelable. writeToParcel writes fields in declaration order and recurses into
 * each child, and CREATOR reads them back in that same order. The two must change together,
 * because any field added to one needs the matching read or write in the other.
 */
package com.melrovio.il.screens.categories

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @JvmField val id: Long?,
    @JvmField val name: String,
    @JvmField val shardKey: String?,
    @JvmField val query: String?,
    val type: Int?,
    val childrenOnly: Boolean?,
    @JvmField val nodes: List<Category>?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    // Nullable values are preceded by a marker: 0 for null, 1 for a present value
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(name)
        out.writeString(shardKey)
        out.writeString(query)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }
        if (childrenOnly == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (childrenOnly) 1 else 0)
        }
        if (nodes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The child count goes before the children so the reader knows how many nested records
            // follow. An empty list writes marker 1 and count 0, while null writes only 0.
            out.writeInt(nodes.size)
            for (node in nodes) {
                node.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            // Kotlin evaluates constructor arguments left to right, so each read consumes the
            // parcel in the order writeToParcel wrote it. The name must come back non-null, or the
            // !! throws.
            override fun createFromParcel(parcel: Parcel): Category =
                Category(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<Category>(size)
                        for (index in 0 until size) {
                            // Each child is read by this same creator, recursing as deep as the
                            // tree was written.
                            list.add(CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                )

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
