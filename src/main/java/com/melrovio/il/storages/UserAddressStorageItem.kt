/*
 * Two lists of stored items: pickup points under the JSON key pvz, and courier entries.
 */
package com.melrovio.il.storages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAddressStorageItem(

    @Json(name = "pvz")
    val pickUpPoints: List<PickUpStorageItem>,

    val courier: List<CourierStorageItem>
)
