package app.payment

import java.math.BigDecimal

/**
 * Path parameters of a card-linking payment: who pays (merchant, user, ip), how much, the order id
 * (as link_card and transaction), 3-D Secure and the pages the payment page returns to.
 */
class NativePaymentModel(
    val merchant: String,
    val user: String,
    val ip: String,
    val sum: BigDecimal,
    val currency: Int,
    val linkCard: String,
    val transaction: String,
    val expiresAt: Long,
    val use3ds: Boolean = true,
    val successUrl: String = "payment://success",
    val failUrl: String = "payment://failed",
)
