/*
 * Captcha request; authMethod uses JSON key auth_method; width and height are required ints.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptchaRequest(
  val contact: String,
  @Json(name = "auth_method")
  val authMethod: String,
  val width: Int,
  val height: Int,
)
