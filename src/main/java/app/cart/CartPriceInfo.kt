/*
 * Holds a cart's integer price totals; every field defaults to zero except customFee, which
 * defaults null.
 */
package app.cart

data class CartPriceInfo(
    val count: Int = 0,
    val totalCost: Int = 0,
    val totalWithoutDiscount: Int = 0,
    val deliveryCost: Int = 0,
    val totalDiscount: Int = 0,
    val customFee: Int? = null,
    val goodsCost: Int = 0,
    val priceToFreeDelivery: Int = 0,
)
