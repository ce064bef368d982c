/*
 * Maps the JSON keys office_id and is_primary to an office id and a primary flag.
 */
package com.melrovio.il.storages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickUpStorageItem(
        @Json(name="office_id")
        val officeId: Long,
        @Json(name="is_primary")
        val isPrimary: Boolean
)
