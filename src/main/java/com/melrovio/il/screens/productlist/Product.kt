/*
 * Holds one catalogue product read from JSON and lets it travel between Android components as a
 * Parcelable. The JSON adapter maps the keys priceU, salePriceU, time1 and time2 onto price,
 * salePrice, deliveryHoursToStock and deliveryHours. writeToParcel flattens every field into a
 * fixed sequence of ints and strings, and ProductCreator reads that sequence back in exactly the
 * same order, so the two must always change together. Nullable fields carry a 0/1 presence flag
 * before their value, and lists carry their element count first. The sizes can also be returned
 * ordered by rank.
 */
package com.melrovio.il.screens.productlist

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @JvmField val id: Int,
    val root: Int?,
    @JvmField val name: String,
    @JvmField val brand: String,
    val brandId: Int,
    val kindId: Int?,
    val subjectId: Int?,
    @JvmField @Json(name = "priceU") val price: Int,
    @JvmField @Json(name = "salePriceU") val salePrice: Int,
    val sale: Int,
    @JvmField val pics: Int,
    @JvmField val rating: Int,
    val feedbacks: Int,
    val promopic: Int?,
    val isNew: Boolean?,
    val colors: List<Color>,
    @JvmField val sizes: List<Size>,
    val diffPrice: Boolean,
    @JvmField val isAdult: Boolean?,
    val isDigital: Boolean?,
    val tailUrl: String?,
    val extended: Extended?,
    @JvmField @Json(name = "time1") val deliveryHoursToStock: Int?,
    @JvmField @Json(name = "time2") val deliveryHours: Int?
) : Parcelable {
  /** The sizes ordered by rank; see [getSortedSizes]. */
  fun sortedSizes(): List<Size> = getSortedSizes()

  /**
   * Returns a new list and leaves sizes untouched; sortedWith is stable, so sizes with equal rank
   * keep their original relative order.
   */
  fun getSortedSizes(): List<Size> {
    return sizes.sortedWith(SizeComparator())
  }

  /**
   * Zero means the parcel holds no file descriptors or other special objects.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    // Each nullable value is preceded by a flag: null writes only 0, while root = 7 writes 1 then
    // 7; createFromParcel reads the flag first to decide whether a value follows.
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
    if (isNew == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // Booleans are stored as ints, 1 for true and 0 for false, so isNew = false writes 1 then 0.
      out.writeInt(if (isNew) 1 else 0)
    }
    // The count comes first so the reader knows how many Color records follow; two colours write 2
    // and then both records.
    out.writeInt(colors.size)
    for (color in colors) {
      color.writeToParcel(out, flags)
    }
    out.writeInt(sizes.size)
    for (size in sizes) {
      size.writeToParcel(out, flags)
    }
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
    // writeString accepts null itself, so tailUrl needs no separate presence flag.
    out.writeString(tailUrl)
    if (extended == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      extended.writeToParcel(out, flags)
    }
    if (deliveryHoursToStock == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(deliveryHoursToStock)
    }
    if (deliveryHours == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(deliveryHours)
    }
  }

  /**
   * Orders sizes by ascending rank.
   */
  class SizeComparator : Comparator<Size> {
    override fun compare(o1: Size, o2: Size): Int {
      return compareValues(o1.rank, o2.rank)
    }
  }

  class ProductCreator : Creator<Product> {
    /**
     * Reads fields in the same order writeToParcel writes them; any mismatch shifts every later
     * read and produces wrong values. name and brand are asserted non-null, so a parcel holding
     * null there throws.
     */
    override fun createFromParcel(parcel: Parcel): Product {
      val id = parcel.readInt()
      val root = if (parcel.readInt() == 0) null else parcel.readInt()
      val name = parcel.readString()!!
      val brand = parcel.readString()!!
      val brandId = parcel.readInt()
      val kindId = if (parcel.readInt() == 0) null else parcel.readInt()
      val subjectId = if (parcel.readInt() == 0) null else parcel.readInt()
      val price = parcel.readInt()
      val salePrice = parcel.readInt()
      val sale = parcel.readInt()
      val pics = parcel.readInt()
      val rating = parcel.readInt()
      val feedbacks = parcel.readInt()
      val promopic = if (parcel.readInt() == 0) null else parcel.readInt()
      val isNew = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val colorCount = parcel.readInt()
      // The list is presized from the count read just before it; a count of zero leaves it empty.
      val colors: MutableList<Color> = ArrayList(colorCount)
      for (i in 0 until colorCount) {
        colors.add(Color.CREATOR.createFromParcel(parcel))
      }
      val sizesCount = parcel.readInt()
      val sizes: MutableList<Size> = ArrayList(sizesCount)
      for (i in 0 until sizesCount) {
        sizes.add(Size.CREATOR.createFromParcel(parcel))
      }
      val diffPrice = parcel.readInt() != 0
      val isAdult = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val isDigital = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val tailUrl = parcel.readString()
      val extended = if (parcel.readInt() == 0) null else Extended.CREATOR.createFromParcel(parcel)
      val deliveryHoursToStock = if (parcel.readInt() == 0) null else parcel.readInt()
      val deliveryHours = if (parcel.readInt() == 0) null else parcel.readInt()
      return Product(id, root, name, brand, brandId, kindId, subjectId, price, salePrice, sale, pics, rating, feedbacks, promopic, isNew, colors, sizes, diffPrice, isAdult, isDigital, tailUrl, extended, deliveryHoursToStock, deliveryHours)
    }

    override fun newArray(size: Int): Array<Product?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Creator<Product> = ProductCreator()
  }
}
