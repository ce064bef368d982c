/*
 * Holds the parameters of a purchase analytics event, serialized by kotlinx.serialization under
 * the snake_case names in each SerialName. Objects come from the full primary constructor or from
 * the five-argument constructor, which fixes the other fields. Either way, the init check on the
 * currency code runs first. Equality, hashing and toString are written by hand and cover all
 * eleven fields.
 */
package ru.melrovio.analytics.ecommerce

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only currency, items and test must be given; the other string fields and both sums default to
 * null, and shipping defaults to BigDecimal.ZERO.
 */
@Serializable
public class WBAnalytics2PurchaseParams(

    @SerialName("currency")
    val currency: String,

    @SerialName("transaction_id")
    val transactionId: String? = null,

    @SerialName("checkout")
    val checkout: String? = null,

    @SerialName("delivery")
    val delivery: String? = null,

    @SerialName("payment_type")
    val paymentType: String? = null,

    @SerialName("cart")
    val cart: String? = null,

    @SerialName("items")
    val items: List<WBAnalytics2Product>,

    @SerialName("test")
    val test: String,

    @SerialName("shipping")
    @Serializable(WBAnalytics2Product.PriceSerializer::class)
    val shipping: BigDecimal = BigDecimal.ZERO,

    @SerialName("purchase_sum")
    val purchaseSum: Double? = null,

    @SerialName("purchase_percent")
    val purchasePercent: Double? = null,
) {
    /**
     * Sets delivery to "CDC" and test to "none", leaves checkout, cart and both sums null, and
     * always passes shipping explicitly.
     */
    constructor(
        currency: String,
        transactionId: String?,
        paymentType: String?,
        items: List<WBAnalytics2Product>,
        shipping: BigDecimal,
    ) : this(
        currency = currency,
        transactionId = transactionId,
        checkout = null,
        delivery = "CDC",
        paymentType = paymentType,
        cart = null,
        items = items,
        test = "none",
        shipping = shipping,
        purchaseSum = null,
        purchasePercent = null,
    )

    /**
     * A currency whose length is not 3 throws IllegalArgumentException: "RUB" passes and "RU"
     * fails. Only the length is checked, not the case or the characters.
     */
    init {
        // контракт проверяем в рантайме
        require(currency.length == 3)
    }

    override fun toString(): String =
        "WBAnalytics2PurchaseParams(currency=$currency, transactionId=$transactionId, checkout=$checkout, delivery=$delivery, payment_type=$paymentType, cart=$cart, items=$items, test=$test, shipping=$shipping, purchaseSum=$purchaseSum, purchasePercent=$purchasePercent)"

    /**
     * Each field in turn is folded into a hash with multiplier 31, and a null field adds 0. The
     * Int arithmetic wraps on overflow rather than failing.
     */
    override fun hashCode(): Int {
        var __hash = 0
        __hash = 31 * __hash + currency.hashCode()
        __hash = 31 * __hash + (transactionId?.hashCode() ?: 0)
        __hash = 31 * __hash + (checkout?.hashCode() ?: 0)
        __hash = 31 * __hash + (delivery?.hashCode() ?: 0)
        __hash = 31 * __hash + (paymentType?.hashCode() ?: 0)
        __hash = 31 * __hash + (cart?.hashCode() ?: 0)
        __hash = 31 * __hash + items.hashCode()
        __hash = 31 * __hash + test.hashCode()
        __hash = 31 * __hash + shipping.hashCode()
        __hash = 31 * __hash + (purchaseSum?.hashCode() ?: 0)
        __hash = 31 * __hash + (purchasePercent?.hashCode() ?: 0)
        return __hash
    }

    /**
     * Compares the same fields in the same order as hashCode, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WBAnalytics2PurchaseParams) return false
        if (currency != other.currency) return false
        if (transactionId != other.transactionId) return false
        if (checkout != other.checkout) return false
        if (delivery != other.delivery) return false
        if (paymentType != other.paymentType) return false
        if (cart != other.cart) return false
        if (items != other.items) return false
        if (test != other.test) return false
        // BigDecimal equality depends on scale: a shipping of 10.0 does not equal one of 10.00.
        if (shipping != other.shipping) return false
        if (purchaseSum != other.purchaseSum) return false
        if (purchasePercent != other.purchasePercent) return false
        return true
    }

}
