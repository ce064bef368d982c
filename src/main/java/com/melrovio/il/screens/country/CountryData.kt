/*
 * Holds a merchant id and a currency name read from JSON.
 */
package com.melrovio.il.screens.country

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CountryData(
  public val merchantId: String,
  public val currencyName: String,
)
