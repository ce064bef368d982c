/*
 * Request payload holding a list of ids, with a Moshi-generated adapter.
 */
package com.melrovio.il.screens.order.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderProductsStatusTrackerRequestBody(
    val ids: List<String>
)
