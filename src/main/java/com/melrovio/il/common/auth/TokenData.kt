/*
 * Holds a version, user and shard_key, plus an optional expiresAt as a Long, read from JSON.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenData(
    @JvmField val version: Int,
    @JvmField val user: String,
    @Json(name = "shard_key") @JvmField val shardKey: String,
    val expiresAt: Long?
)
