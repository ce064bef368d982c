/*
 * Serializable add-to-cart payload that checks its currency when it is constructed.
 */
package ru.melrovio.analytics.ecommerce

import kotlinx.serialization.Serializable

@Serializable
data class WBAnalytics2AddToCartParams(
    val currency: String,
    val items: List<WBAnalytics2Product>,
    val test: String
) {
    init {
        // Throws IllegalArgumentException unless currency has exactly three characters.
        require(currency.length == 3)
    }
    /**
     * Sets test to "none" when callers omit it.
     */
    constructor(currency: String,
                items: List<WBAnalytics2Product>) : this(currency, items, "none")
}
