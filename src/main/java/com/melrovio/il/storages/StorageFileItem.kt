/*
 * One stored file entry: a path, a file string and a Long modify_time.
 */
package com.melrovio.il.storages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageFileItem(
    val path: String,
    @Json(name = "modify_time") val modifyTime: Long,
    val file: String,
)
