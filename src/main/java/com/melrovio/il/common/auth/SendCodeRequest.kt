/*
 * Holds a contact, auth_method, lang and an optional captcha_code for a JSON request.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendCodeRequest(
    val contact: String,
    @Json(name = "auth_method") val authMethod: String,
    @Json(name = "captcha_code") val captchaCode: String?,
    val lang: String
)
