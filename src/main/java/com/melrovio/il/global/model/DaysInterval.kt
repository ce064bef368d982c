/*
 * A pair of required integers, min and max, read from JSON.
 */
package com.melrovio.il.global.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DaysInterval(
    val min: Int,
    val max: Int
)
