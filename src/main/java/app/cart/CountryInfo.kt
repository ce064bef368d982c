package app.cart

/** The cart's name for the current country. */
typealias CountryInfo = app.checkout.Country
