/*
 * Holds a single required IP string read from a JSON object.
 */
package com.melrovio.il.screens.seldeVo.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpData(
    val ip: String
)
