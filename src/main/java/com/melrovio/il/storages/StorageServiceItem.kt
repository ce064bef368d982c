package com.melrovio.il.storages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of a user-storage directory listing: its path and when it was last written. Only
 * path is required.
 */
@JsonClass(generateAdapter = true)
data class StorageServiceItem(
    val path: String,
    @Json(name = "modify_time") val modifyTime: Long? = null,
)
