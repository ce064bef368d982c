package app.cart

/**
 * Checkout screen state with amounts as preformatted strings; defaults describe an empty card
 * checkout not ready to pay.
 */
data class UICheckout(
    val itemsCountText: String = "",
    val totalCost: String = "",
    val vat: String? = null,
    val customFee: String? = null,
    val totalWithoutDiscount: String = "",
    val deliveryCost: String = "",
    val totalDiscount: String = "",
    val priceToFreeDelivery: String = "",
    val priceInfo: CartPriceInfo = CartPriceInfo(),
    val readyToPay: Boolean = false,
    val paymentType: PaymentType = PaymentType.CARD
)
