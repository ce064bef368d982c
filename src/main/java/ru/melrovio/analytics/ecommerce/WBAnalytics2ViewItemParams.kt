/*
 * Holds the parameters of a view-item analytics event, serialized under the SerialName keys. The
 * currency code is checked when the object is built. Equality and hashing are written by hand over
 * all three fields.
 */
package ru.melrovio.analytics.ecommerce

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class WBAnalytics2ViewItemParams (

    @SerialName("currency")
    val currency: String,

    @SerialName("items")
    val items: List<WBAnalytics2Product>,

    @SerialName("test")
    val test: String,
) {
    /**
     * Fills test with "none" for callers that pass only currency and items.
     */
    constructor(currency: String, items: List<WBAnalytics2Product>) : this(currency, items, "none")

    init {
        // Throws IllegalArgumentException for any currency length other than 3.
        require(currency.length == 3)
    }

    override fun toString(): String =
        "WBAnalytics2ViewItemParams(currency=$currency, items=$items, test=$test)"

    /**
     * The result expands to 961·currency + 31·items + test hash, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var __hash = 0
        __hash = 31 * __hash + currency.hashCode()
        __hash = 31 * __hash + items.hashCode()
        __hash = 31 * __hash + test.hashCode()
        return __hash
    }

    /**
     * The fields are compared in the order hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WBAnalytics2ViewItemParams) return false
        if (currency != other.currency) return false
        if (items != other.items) return false
        if (test != other.test) return false
        return true
    }

}
