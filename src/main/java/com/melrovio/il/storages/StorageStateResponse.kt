/*
 * A response that carries one required integer state.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageStateResponse(
    val state: Int
)
