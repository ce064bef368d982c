package com.melrovio.il.screens.cart.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.productlist.Size

/**
 * @property product экземпляр продукта, продукты с одним id, но с разными size считаются разными
 * @property size экземпляр размера продукта
 * @property desiredAmount желаемое к покупке количество товаров
 * @property availableAmount доступное к покупке количество товаров
 */
@JsonClass(generateAdapter = true)
data class ProductInOrder(
    var product: Product,
    var size: Size,
    var desiredAmount: Int,
    var availableAmount: Int?
) : Parcelable {

    /**
     * @return ключ, идентифицирующий продукт по его id и id размера
     */
    fun getKey(): String = "${product.id}|${size.optionId}"

    /**
     * @return цену
     */
    fun getPrice(): Int = size.salePrice ?: product.salePrice

    fun getStock(): Int = size.price ?: product.price

    fun getLimit(): Int = size.extended?.basicSale ?: product.sale

    /**
     * @return количество, которое можно добавить к заказу, может не совпадать с желаемым количеством товара
     */
    fun getAmountToOrder(): Int {
        // Caps desiredAmount at availableAmount only when availableAmount is positive. A null,
        // zero or negative availableAmount leaves desiredAmount uncapped. Example: desired 5,
        // available 3 gives 3; desired 2, available 3 gives 2; desired 5, available 0 gives 5.
        return (if (availableAmount == null || availableAmount!! <= 0) {
            desiredAmount
        } else {
            if (availableAmount!! <= desiredAmount) {
                availableAmount!!
            } else {
                desiredAmount
            }
        })
    }

    /**
     * @return сумма за весь продукт (цена * оформляемое количество)
     */
    fun getTotalPrice(): Int = getAmountToOrder() * getPrice()

    /**
     * True only when both availableAmount and the price are positive, so an item with zero
     * availableAmount is not orderable even though getAmountToOrder still returns desiredAmount
     * for it.
     */
    fun isOrderable(): Boolean = availableAmount != null && availableAmount!! > 0 && getPrice() > 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInOrder> = object : Parcelable.Creator<ProductInOrder> {
            // Reads fields in exactly the order writeToParcel writes them. The int before
            // availableAmount is a presence flag, where 0 means null and no value follows.
            override fun createFromParcel(p: Parcel) = ProductInOrder(
                Product.CREATOR.createFromParcel(p),
                Size.CREATOR.createFromParcel(p),
                p.readInt(),
                if (p.readInt() == 0) null else p.readInt()
            )

            override fun newArray(p: Int) = arrayOfNulls<ProductInOrder>(p)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        product.writeToParcel(out, flags)
        size.writeToParcel(out, flags)
        out.writeInt(desiredAmount)
        val available = availableAmount
        // Writes a 0/1 flag first because a plain int cannot carry null. createFromParcel depends
        // on this layout.
        if (available == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(available)
        }
    }
}

/** The sale price of one item, as the order request names it. */
val ProductInOrder.price: Int get() = getPrice()

/** The price before the sale (what getStock() returns). */
val ProductInOrder.fullPrice: Int get() = getStock()

val ProductInOrder.limit: Int get() = getLimit()

val ProductInOrder.amountToOrder: Int get() = getAmountToOrder()
