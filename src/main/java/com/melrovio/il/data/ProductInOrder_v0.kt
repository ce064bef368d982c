/*
 * Describes one product line in an order and is marked for a Moshi JSON adapter. It is also
 * written to and read from Android Parcels by hand. writeToParcel and createFromParcel must handle
 * fields in the same order, with a 1/0 presence flag before each nullable field. equals and
 * hashCode both cover all five properties.
 */
package com.melrovio.il.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.melrovio.il.screens.productlist.Size
import app.checkout.Currency

@JsonClass(generateAdapter = true)
class ProductInOrder_v0(
    var product: Product_v0,
    var size: Size,
    var desiredAmount : Int,
    var availableAmount: Int?,
    var currency: Currency? = null,
) : Parcelable {
    override fun toString() =
        "ProductInOrder_v0(product=$product, size=$size, desiredAmount=$desiredAmount, availableAmount=$availableAmount, currency=$currency)"

    override fun describeContents() =
        0

    /**
     * product and size write themselves first, so the reader calls their CREATORs first. An
     * availableAmount of 5 writes 1 then 5, while null writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags : Int) {
        product.writeToParcel(out, flags)
        size.writeToParcel(out, flags)
        out.writeInt(desiredAmount)
        availableAmount?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        currency?.let{
            out.writeInt(1)
            it.writeToParcel(out, flags)
        }?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductInOrder_v0> {
            // Named arguments are evaluated in the order written, so each flag is read before the
            // value it guards. This keeps the stream aligned with writeToParcel.
            override fun createFromParcel(src : Parcel) =
                ProductInOrder_v0(
                    product = Product_v0.CREATOR.createFromParcel(src),
                    size = Size.CREATOR.createFromParcel(src),
                    desiredAmount = src.readInt(),
                    availableAmount = if (src.readInt() == 0) null else src.readInt(),
                    currency = if (src.readInt() == 0) null else Currency.CREATOR.createFromParcel(src)
                )

            override fun newArray(size : Int) = arrayOfNulls<ProductInOrder_v0>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductInOrder_v0) return false

        if (product != other.product) return false
        if (size != other.size) return false
        if (desiredAmount != other.desiredAmount) return false
        if (availableAmount != other.availableAmount) return false
        if (currency != other.currency) return false

        return true
    }

    /**
     * Each property is folded in with the multiplier 31, and nulls count as 0. Raising
     * desiredAmount by 1 shifts the result by 31*31 = 961, before overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + desiredAmount
        result = 31 * result + (availableAmount?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }
}
