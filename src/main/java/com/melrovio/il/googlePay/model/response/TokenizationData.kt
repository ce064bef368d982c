/*
 * Innermost response value: the payment token carried as one string.
 */
package com.melrovio.il.googlePay.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenizationData(val token: String)
