/*
 * Holds one delivery record made of ten required strings; the first name travels under the JSON
 * key first_name.
 */
package com.melrovio.il.storages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageDelivery(
    val address: String,
    val city: String,
    val country: String,
    val email: String,
    @Json(name = "first_name") val firstName: String,
    val phone: String,
    val region: String,
    val service: String,
    val surname: String,
    val zip: String,
)
