/*
 * Response with a required state, plus optional service items and optional reason and desk
 * strings.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageInfoResponse(
    val state: Int,
    val body: List<StorageServiceItem>?,
    val reason: String?,
    val desk: String?,
)
