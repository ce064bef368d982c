/*
 * A named product attribute with optional value and measure strings.
 */
package com.melrovio.il.screens.product

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    @JvmField val name: String,
    @JvmField val value: String?,
    val measure: String?
)
