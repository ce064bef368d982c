/*
 * Account record with optional email and phone and required token data.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountData_V0(val email: String?, val phone: String?, val tokenData: TokenData_V0)
