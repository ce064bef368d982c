/*
 * Holds an integer state with an optional signature string and reason.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val state: Int,
    val signature: String?,
    val reason: Int?
)
