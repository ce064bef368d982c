/*
 * Holds the checkout summary as ready-to-display strings, along with price info, the readiness
 * flag and the payment type. Every parameter has a default, so UICheckout() is an empty summary:
 * readyToPay is false and payment is CARD. vat and customFee may be null, while the other text
 * fields default to empty strings.
 */
package app.cart

data class UICheckout(
    @JvmField val itemsCountText: String = "",
    @JvmField val totalCost: String = "",
    @JvmField val vat: String? = null,
    @JvmField val customFee: String? = null,
    @JvmField val totalWithoutDiscount: String = "",
    @JvmField val deliveryCost: String = "",
    @JvmField val totalDiscount: String = "",
    @JvmField val priceToFreeDelivery: String = "",
    @JvmField val priceInfo: CartPriceInfo = CartPriceInfo(),
    @JvmField val readyToPay: Boolean = false,
    @JvmField val paymentType: PaymentType = PaymentType.CARD
) {
    // Accessors for the Java cells that call getters and setters; the Java cells that read
    // the fields read them directly.
    fun getItemsCountText(): String = itemsCountText
    fun getTotalCost(): String = totalCost
    fun getVat(): String? = vat
    fun getCustomFee(): String? = customFee
    fun getTotalWithoutDiscount(): String = totalWithoutDiscount
    fun getDeliveryCost(): String = deliveryCost
    fun getTotalDiscount(): String = totalDiscount
    fun getPriceToFreeDelivery(): String = priceToFreeDelivery
    fun getPriceInfo(): CartPriceInfo = priceInfo
    fun getReadyToPay(): Boolean = readyToPay
    fun getPaymentType(): PaymentType = paymentType
}
