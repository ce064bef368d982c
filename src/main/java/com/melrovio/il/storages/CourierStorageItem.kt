/*
 * Holds the string parts of an address, a latitude and longitude pair and a primary flag, all
 * non-null; Moshi generates its adapter, and @Json maps the snake_case keys.
 */
package com.melrovio.il.storages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourierStorageItem(
        val city: String,
        val street: String,
        val province: String,
        val area: String,
        val home: String,
        val flat: String,
        val entrance: String,
        @Json(name = "doorphone_code") val doorphoneCode: String,
        @Json(name = "build_floor") val buildFloor: String,
        val latitude: Double,
        val longitude: Double,
        @Json(name = "is_primary") val isPrimary: Boolean,
)
