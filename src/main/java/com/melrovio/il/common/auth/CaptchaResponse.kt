package com.melrovio.il.common.auth

import com.squareup.moshi.JsonClass

/**
 * Only state is required. reason and data may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class CaptchaResponse(
  val state: Int,
  val reason: Int?,
  val data: String?
)
