/*
 * Describes one suggestion entry read from JSON: a required type string plus an optional name,
 * brand name and three numeric ids, any of which may be absent or null.
 */
package com.melrovio.il.global.suggests.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Suggest(
		@JvmField val type: String,
		@JvmField val name: String?,
		@Json(name = "menu_id") @JvmField val menuId: Long?,
		@Json(name = "brand_name") @JvmField val brandName: String?,
		@Json(name = "brand_id") @JvmField val brandId: Long?,
		@Json(name = "site_id") @JvmField val siteId: Long?
)
