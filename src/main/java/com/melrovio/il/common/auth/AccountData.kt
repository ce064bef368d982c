/*
 * Account record: optional email and phone, required tokenData and token.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountData(
  val email: String?,
  val phone: String?,
  val tokenData: TokenData,
  val token: String,
)
