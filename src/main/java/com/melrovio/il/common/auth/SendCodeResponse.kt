/*
 * Holds an integer state with an optional float ttl and an optional reason.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendCodeResponse(
    val state: Int,
    val ttl: Float?,
    val reason: Int?
)
