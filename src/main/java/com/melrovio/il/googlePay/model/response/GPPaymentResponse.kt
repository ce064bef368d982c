/*
 * Top-level response wrapper whose single required field is paymentMethodData.
 */
package com.melrovio.il.googlePay.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GPPaymentResponse(val paymentMethodData: GPPaymentMethodData)
