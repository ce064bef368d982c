/*
 * Holds an integer state with an optional token, reason and description from a JSON reply.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentificationResponse(
    @JvmField val state: Int,
    @JvmField val token: String?,
    @JvmField val reason: Int?,
    val description: String?
)
