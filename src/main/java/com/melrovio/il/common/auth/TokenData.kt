package com.melrovio.il.common.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * shard_key is the only snake_case key; expiresAt keeps its camelCase name.
 */
@JsonClass(generateAdapter = true)
data class TokenData(
    val version: Int,
    val user: String,
    @Json(name = "shard_key") val shardKey: String,
    val expiresAt: Long?
)
