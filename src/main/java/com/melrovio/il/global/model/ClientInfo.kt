package com.melrovio.il.global.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wire key is "xclientinfo". The field is required and must not be null.
 */
@JsonClass(generateAdapter = true)
data class ClientInfo(
    @Json(name = "xclientinfo") val clientInfo: String
) {
    /** The client info query string ("a=1&spp=25"), under the name its readers use. */
    val output: String get() = clientInfo
}
