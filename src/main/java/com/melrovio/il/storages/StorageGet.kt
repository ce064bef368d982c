/*
 * Wraps one required path string for JSON.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageGet(
    val path: String,
)
