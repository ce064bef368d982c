/*
 * Holds one order in a form Moshi can read and write, and converts it with toOrderModel into the
 * OrderModel type used by the order screens. It implements Parcelable by hand. writeToParcel
 * writes the fields in a fixed order, and ParcelCreator, exposed through CREATOR, reads them back
 * in exactly that order. Any change to the fields must therefore update both methods together.
 */
package com.melrovio.il.data

import android.os.Parcel
import android.os.Parcelable
import app.checkout.Country
import com.squareup.moshi.JsonClass
import com.melrovio.il.screens.cart.model.Payment
import com.melrovio.il.screens.order.DeliveryModel
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.OrderTrackingInfo
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Order_v1(
    val id: String,
    val date: Long,
    val delivery: DeliveryModel,
    val cost: Int,
    val deliveryCost: Int,
    val items: List<OrderModel.OrderItem>,
    val countryCode: String,
    val orderTrackingInfo: OrderTrackingInfo?,
) : Parcelable {
    /**
     * countryCode is uppercased before comparing, so "ab" and "AB" select the same Country, while
     * locale keeps the lowercased form.
     */
    fun toOrderModel(userId: String): OrderModel {
        // Falls back to the last country when no country matches the code
        val country = Country.values().firstOrNull { it.code() ==  countryCode.uppercase()} ?: Country.values().last()
        return OrderModel(
            uid = id,
            user = userId,
            timestamp = date.div(1000),
            delivery = delivery,
            payment = Payment(
                totalCost = cost,
                goodsCost = 0,
                deliveryCost = deliveryCost,
                customFee = null,
                currency = country.priceInfo().currency,
                merchant = country.merchantId()
            ),
            items = items,
            lang = country.deliveryServices().first().service(),
            locale = countryCode.lowercase(),
            tracking = orderTrackingInfo?.trackNumber ?: "",
            paymentType = 0,
            sticker = "0"
        )
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(date)
        delivery.writeToParcel(parcel, flags)
        parcel.writeInt(cost)
        parcel.writeInt(deliveryCost)
        // The item count is written before the items so that createFromParcel knows how many to
        // read back.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(countryCode)
        // A 0 or 1 marker comes before the optional tracking info. createFromParcel reads this int
        // first and only reads the object when it is not 0.
        if (orderTrackingInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderTrackingInfo.writeToParcel(parcel, flags)
        }
    }
    
    class ParcelCreator: Parcelable.Creator<Order_v1> {
        override fun newArray(size: Int): Array<Order_v1?> {
            return kotlin.arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Order_v1 {
            // The !! holds for data written by writeToParcel, which always writes a non-null id;
            // the same applies to countryCode further down.
            val id = parcel.readString()!!
            val date = parcel.readLong()
            val delivery = DeliveryModel.CREATOR.createFromParcel(parcel)
            val cost = parcel.readInt()
            val deliveryCost = parcel.readInt()
            val itemsSize = parcel.readInt()
            val orderItems = ArrayList<OrderModel.OrderItem>(itemsSize)
            for (index in 0 until itemsSize) {
                orderItems.add(parcelableCreator<OrderModel.OrderItem>().createFromParcel(parcel))
            }
            val countryCode = parcel.readString()!!
            val trackInfo =
                if (parcel.readInt() == 0) null
                else OrderTrackingInfo.CREATOR.createFromParcel(parcel)
            return Order_v1(id, date, delivery, cost, deliveryCost, orderItems, countryCode, trackInfo)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order_v1> = ParcelCreator()
    }
}
