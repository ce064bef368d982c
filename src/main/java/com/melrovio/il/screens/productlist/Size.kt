/*
 * Holds one size option of a product as decoded from JSON, with its prices, per-warehouse stocks
 * and delivery times, and passes it between Android components as a Parcelable. The JSON names
 * priceU, salePriceU, time1 and time2 map onto clearer property names, and two helpers summarize
 * the stock list. writeToParcel and SizeParcelCreator must agree field for field. Each nullable
 * value is written as a 0 or 1 flag, followed by the value only when the flag is 1, and the stock
 * list as a flag, a count and then each Stock in turn.
 */
package com.melrovio.il.screens.productlist

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Size(
    @JvmField val name: String,
    val origName: String,
    val rank: Int,
    @JvmField val optionId: Int,
    @Json(name = "priceU")
    val price: Int?,
    @Json(name = "salePriceU")
    val salePrice: Int?,
    val stocks: List<Stock>?,
    val extended: Extended?,
    @Json(name = "time1")
    val deliveryHoursToStock: Int? = null,
    @Json(name = "time2")
    val deliveryHours: Int? = null
) : Parcelable {
    /**
     * Calculate total quantity of size across all stocks
     */
    fun getTotalQuantity(): Int? {
        // Returns null when stocks is null but 0 for an empty list; for example, quantities 3 and
        // 0 give 3.
        return stocks?.sumOf { it.qty }
    }

    /**
     * Check if size has available stocks
     */
    fun hasAvailableStock(): Boolean {
        // Comparing with true turns a null stock list into false; an empty list, or one where
        // every qty is 0 or less, also yields false.
        return stocks?.any { it.qty > 0 } == true
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(origName)
        out.writeInt(rank)
        out.writeInt(optionId)
        if (price == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(price)
        }
        if (salePrice == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(salePrice)
        }
        // Each Stock writes its fields inline with no class name, so the reader must call
        // Stock.CREATOR directly for exactly stocks.size entries.
        if (stocks == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(stocks.size)
            stocks.forEach { it.writeToParcel(out, flags) }
        }
        if (extended == null) out.writeInt(0) else {
            out.writeInt(1)
            extended.writeToParcel(out, flags)
        }
        if (deliveryHoursToStock == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(deliveryHoursToStock)
        }
        if (deliveryHours == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(deliveryHours)
        }
    }

    class SizeParcelCreator : Parcelable.Creator<Size> {
        override fun createFromParcel(parcel: Parcel): Size {
            // Reads must follow the exact order of writeToParcel; the non-null assertions rely on
            // name and origName always being written as non-null strings.
            val name = parcel.readString()!!
            val origName = parcel.readString()!!
            val rank = parcel.readInt()
            val optionId = parcel.readInt()
            val price = if (parcel.readInt() == 0) null else parcel.readInt()
            val salePrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val stocks = if (parcel.readInt() == 0) null else {
                parcel.readInt().let { size ->
                    List<Stock>(size) { Stock.CREATOR.createFromParcel(parcel) }
                }
            }
            val extended = if (parcel.readInt() == 0) null else Extended.CREATOR.createFromParcel(parcel)
            val deliveryHoursToStock = if (parcel.readInt() == 0) null else parcel.readInt()
            val deliveryHours = if (parcel.readInt() == 0) null else parcel.readInt()

            return Size(name, origName, rank, optionId, price, salePrice, stocks, extended, deliveryHoursToStock, deliveryHours)
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Size> = SizeParcelCreator()
    }
}
