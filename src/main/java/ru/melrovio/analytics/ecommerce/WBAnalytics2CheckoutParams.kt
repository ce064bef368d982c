/*
 * Serializable checkout payload that carries a step label alongside currency and items.
 */
package ru.melrovio.analytics.ecommerce

import kotlinx.serialization.Serializable

@Serializable
data class WBAnalytics2CheckoutParams(
    val currency: String,
    val items: List<WBAnalytics2Product>,
    val step: String,
    val test: String
) {
    init {
        // Throws IllegalArgumentException unless currency has exactly three characters.
        require(currency.length == 3)
    }
}
