/*
 * Remote settings object: delivery conditions, catalog parameters, an optional fee, optional
 * client info values, accepted payment type strings and the service URLs. paymentTypes defaults to
 * an empty list when absent.
 */
package com.melrovio.il.global.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.melrovio.il.screens.cart.model.DeliveryConditions

@JsonClass(generateAdapter = true)
data class RemoteConfiguration(
    val delivery: List<DeliveryConditions>,
    @Json(name = "catalog_params") val catalogParams: String,
    @Json(name = "custom_fee") val customFee: CustomFee?,
    @Json(name = "payment_types") val paymentTypes: List<String> = emptyList(),
    @Json(name = "show_catalog_delivery_dates") val showCatalogDeliveryDays: Boolean?,
    @Json(name = "default_client_info") val defaultClientInfo: String?,
    @Json(name = "basic_catalog_params") val basicCatalogParams: String?,
    val urls: Urls
) {
    /**
     * Each constant carries the lowercase string for its payment type, such as google_pay for
     * GooglePay.
     */
    enum class PaymentType(val type: String) {
        Card("card"),
        ApplePay("apple_pay"),
        GooglePay("google_pay")
    }
}
