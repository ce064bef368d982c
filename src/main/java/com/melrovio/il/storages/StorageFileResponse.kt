/*
 * A response holding an integer state and an optional list of file items.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageFileResponse(
    val state: Int,
    val body: List<StorageFileItem>?,
)
