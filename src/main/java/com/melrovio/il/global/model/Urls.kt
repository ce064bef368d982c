/*
 * Six service endpoint strings, two of them under snake_case JSON keys, all required and none
 * nullable.
 */
package com.melrovio.il.global.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Urls(
    @Json(name = "search_exactmatch") val searchExactmatch: String,
    @Json(name = "search_suggestions") val searchSuggestions: String,
    val catalog: String,
    val enrichment: String,
    val basket: String,
    val menu: String
)
