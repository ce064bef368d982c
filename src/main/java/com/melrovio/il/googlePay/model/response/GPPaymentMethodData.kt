/*
 * Holds the tokenizationData object nested in a payment response's paymentMethodData.
 */
package com.melrovio.il.googlePay.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GPPaymentMethodData(val tokenizationData: TokenizationData)
