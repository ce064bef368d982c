package com.melrovio.il.storages

import com.squareup.moshi.JsonClass

/**
 * One file written to the user storage: its path and its Base64 content.
 */
@JsonClass(generateAdapter = true)
data class StorageSetItem(
    val path: String,
    val file: String,
)
