/*
 * Holds a token string and its Long expiry, which is read from the JSON key expires_at.
 */
package com.melrovio.il.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenData_V0(
    val token: String,
    @Json(name = "expires_at")
    val expiresAt: Long
)
