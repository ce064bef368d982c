/*
 * Pairs a non-null integer id with a non-null name.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
        val id: Int,
        val name: String,
)
