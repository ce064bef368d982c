/*
 * Holds a contact, an auth_method string and an integer code, exchanged as JSON.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmCodeRequest(
    val contact: String,
    @Json(name = "auth_method") val authMethod: String,
    val code: Int
)
