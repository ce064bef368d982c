/*
 * Order record that both Moshi and Android parceling can carry, with a conversion to Order_v1.
 * toOrderV1 merges line items that share a product id into one OrderItem whose idsInOrder collects
 * each distinct rid, keeping the position of the first occurrence. Parceling writes the scalars,
 * the delivery model, a counted item list and a flagged optional tracking info in one sequence.
 * createFromParcel reads them back in exactly the same order.
 */
package com.melrovio.il.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import com.melrovio.il.screens.order.DeliveryModel
import com.melrovio.il.screens.order.OrderModel.OrderItem
import com.melrovio.il.screens.order.OrderTrackingInfo

@JsonClass(generateAdapter = true)
data class Order_v0(
    val id: String,
    val date: Long,
    val delivery: DeliveryModel,
    val cost: Int,
    val deliveryCost: Int,
    val items: List<OrderItem_v0>,
    val orderTrackingInfo: OrderTrackingInfo?
) : Parcelable {

    fun toOrderV1(): Order_v1 {

        val newProducts = mutableListOf<OrderItem>()

        // Each line item is first built as a standalone OrderItem from its nested product and
        // size, holding only its own rid, and then merged into newProducts by productId.
        items.forEach { order ->
            val tempItem = with(order.product.product) {
                OrderItem(
                    productId = id,
                    optionId = order.product.size.optionId,
                    price = price,
                    salePrice = salePrice,
                    brand = brand,
                    name = name,
                    sale = sale,
                    size = order.product.size.name,
                    idsInOrder = listOf(order.rid)
                )
            }
            // Matching uses productId alone, so later items with the same product keep only their
            // rid, and the merged entry keeps the first item's size and optionId. For example,
            // items (a, product P, size M), (b, P, size L) and (c, Q) give P with ids [a, b] and
            // size M, then Q with [c].
            val existingProduct =
                newProducts.firstOrNull { it.productId == tempItem.productId }

            // A rid already recorded for a matched product falls through both branches and is
            // ignored, so the ids stay distinct.
            if (existingProduct != null && !existingProduct.idsInOrder.contains(order.rid)) {
                val index = newProducts.indexOfFirst { it.productId == existingProduct.productId }
                val ids = existingProduct.idsInOrder.plus(order.rid)
                val newExistingProduct = existingProduct.copy(idsInOrder = ids)
                // Replacing the entry at the same index keeps the products in the order they were
                // first seen.
                newProducts.removeAt(index)
                newProducts.add(index, newExistingProduct)
            } else if (existingProduct == null) {
                newProducts.add(tempItem)
            }
        }

        // Order_v0 has no country field, so the result gets a fixed empty countryCode.
        return Order_v1(
            id = id,
            date = date,
            delivery = delivery,
            cost = cost,
            deliveryCost = deliveryCost,
            items = newProducts,
            countryCode = "",
            orderTrackingInfo = orderTrackingInfo
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(date)
        delivery.writeToParcel(dest, flags)
        dest.writeInt(cost)
        dest.writeInt(deliveryCost)
        // The item count is written before the items so that createFromParcel knows how many
        // OrderItem_v0 records to read.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        // A 0 or 1 flag marks whether tracking info follows, and the reader checks this flag
        // before calling the tracking creator.
        if (orderTrackingInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            orderTrackingInfo.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Order_v0> {
        /**
         * Reads the fields in the exact order writeToParcel wrote them. A change to one side must
         * be mirrored on the other, or every later field reads the wrong data.
         */
        override fun createFromParcel(parcel: Parcel): Order_v0 {
            return Order_v0(
                id = parcel.readString()!!,
                date = parcel.readLong(),
                delivery = DeliveryModel.CREATOR.createFromParcel(parcel),
                cost = parcel.readInt(),
                deliveryCost = parcel.readInt(),
                items = mutableListOf<OrderItem_v0>().apply {
                    // The count is read once, and then each iteration consumes one item in write
                    // order.
                    repeat(parcel.readInt()) {
                        add(OrderItem_v0.CREATOR.createFromParcel(parcel))
                    }
                },
                orderTrackingInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    OrderTrackingInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Order_v0?> {
            return arrayOfNulls(size)
        }
    }
}
