/*
 * Holds one product record that can be read from JSON through Moshi and passed between Android
 * components in a Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields
 * in the same order, because the Parcel carries only raw values and no field names. Each nullable
 * field goes out as a presence flag, 0 or 1, followed by its value only when the flag is 1.
 * toProduct turns the record into the product-list Product type. Fields that this record lacks are
 * filled in there as empty or null.
 */
package com.melrovio.il.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

/**
 * Moshi finds the Product_v0JsonAdapter class for this type by its name. In JSON, price and
 * salePrice are read from and written to the keys priceU and salePriceU.
 */
@JsonClass(generateAdapter = true)
data class Product_v0(
    val id: Int,
    val root: Int?,
    val name: String,
    val brand: String,
    val brandId: Int,
    val kindId: Int?,
    val subjectId: Int?,
    @Json(name = "priceU")
    val price: Int,
    @Json(name = "salePriceU")
    val salePrice: Int,
    val sale: Int,
    val pics: Int,
    val rating: Int,
    val feedbacks: Int,
    val promopic: Int?,
    val isNew: Boolean?,
    val sizes: List<Size>,
    val diffPrice: Boolean,
    val isAdult: Boolean?,
    val isDigital: Boolean?
) : Parcelable {
    /**
     * Returns 0 because the Parcel holds only ints and strings, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is a contract with createFromParcel. A field added, removed or moved on
     * one side only would shift every later read and corrupt the rest of the record.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // For a nullable Int, null is written as the single int 0, and a value is written as 1
        // followed by the value. For example, root = null writes [0], and root = 5 writes [1, 5].
        if (root == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(root)
        }
        out.writeString(name)
        out.writeString(brand)
        out.writeInt(brandId)
        if (kindId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(kindId)
        }
        if (subjectId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subjectId)
        }
        out.writeInt(price)
        out.writeInt(salePrice)
        out.writeInt(sale)
        out.writeInt(pics)
        out.writeInt(rating)
        out.writeInt(feedbacks)
        if (promopic == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(promopic)
        }
        // A nullable Boolean can take two ints, the flag and then 1 for true or 0 for false. For
        // example, isNew = false writes [1, 0], and isNew = null writes only [0].
        if (isNew == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNew) 1 else 0)
        }
        // The count goes first so that the reader knows how many Size entries follow. Each Size
        // then writes its own fields, and Size.CREATOR reads them back.
        out.writeInt(sizes.size)
        for (size in sizes) {
            size.writeToParcel(out, flags)
        }
        // diffPrice is non-null, so it is written as a single 1 or 0 with no presence flag.
        out.writeInt(if (diffPrice) 1 else 0)
        if (isAdult == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAdult) 1 else 0)
        }
        if (isDigital == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDigital) 1 else 0)
        }
    }

    // The stored sizes become the product's sizes; colours were not stored and stay empty.
    fun toProduct() =
        Product(
            id = this.id,
            root = this.root,
            name = this.name,
            brand = this.brand,
            brandId = this.brandId,
            kindId = this.kindId,
            subjectId = this.subjectId,
            price = this.price,
            salePrice = this.salePrice,
            sale = this.sale,
            pics = this.pics,
            rating = this.rating,
            feedbacks = this.feedbacks,
            promopic = this.promopic,
            isNew = this.isNew,
            colors = emptyList(),
            sizes = this.sizes,
            diffPrice = this.diffPrice,
            isAdult = this.isAdult,
            isDigital = this.isDigital,
            tailUrl = null,
            extended = null,
            deliveryHoursToStock = null,
            deliveryHours = null
        )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Product_v0> {
            override fun createFromParcel(parcel: Parcel): Product_v0 {
                val id = parcel.readInt()
                // The flag is read first. On 0 the value is null and no further int is read.
                // Otherwise the next int is the value, which mirrors the writer.
                val root = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                // The writer always writes these two strings as non-null. If a parcel held null
                // here instead, `!!` would throw a NullPointerException.
                val name = parcel.readString()!!
                val brand = parcel.readString()!!
                val brandId = parcel.readInt()
                val kindId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val subjectId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val price = parcel.readInt()
                val salePrice = parcel.readInt()
                val sale = parcel.readInt()
                val pics = parcel.readInt()
                val rating = parcel.readInt()
                val feedbacks = parcel.readInt()
                val promopic = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val isNew = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any non-zero int reads as true, which matches the writer's 1 for true.
                    parcel.readInt() != 0
                }
                // The count is read before any Size entry. It presizes the list, and the loop then
                // reads exactly that many entries.
                val sizesSize = parcel.readInt()
                val sizes = ArrayList<Size>(sizesSize)
                for (i in 0 until sizesSize) {
                    sizes.add(Size.CREATOR.createFromParcel(parcel))
                }
                // There is no flag to read here, matching the single int written for diffPrice.
                val diffPrice = parcel.readInt() != 0
                val isAdult = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val isDigital = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                return Product_v0(
                    id = id,
                    root = root,
                    name = name,
                    brand = brand,
                    brandId = brandId,
                    kindId = kindId,
                    subjectId = subjectId,
                    price = price,
                    salePrice = salePrice,
                    sale = sale,
                    pics = pics,
                    rating = rating,
                    feedbacks = feedbacks,
                    promopic = promopic,
                    isNew = isNew,
                    sizes = sizes,
                    diffPrice = diffPrice,
                    isAdult = isAdult,
                    isDigital = isDigital
                )
            }

            // Returns an array of the requested length with every slot null.
            override fun newArray(size: Int): Array<Product_v0?> = arrayOfNulls(size)
        }
    }
}
