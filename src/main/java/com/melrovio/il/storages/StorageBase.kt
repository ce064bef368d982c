/*
 * Holds a storage entry header: an optional dir flag plus path, timestamp, sessionId and version.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageBase(
        val dir: Boolean?,
        val path: String,
        val timestamp: Long,
        val sessionId: String,
        val version: Int
)
