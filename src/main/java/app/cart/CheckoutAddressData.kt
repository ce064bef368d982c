/*
 * Holds a checkout delivery address; every field defaults to an empty string.
 */
package app.cart

data class CheckoutAddressData(
    val address: String = "",
    val city: String = "",
    val region: String = "",
    val zip: String = "",
)
