package com.melrovio.il.global.suggests.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only type is required; every other field may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class Suggest(
		val type: String,
		val name: String?,
		@Json(name = "menu_id")val menuId: Long?,
		@Json(name = "brand_name")val brandName: String?,
		@Json(name = "brand_id")val brandId: Long?,
		@Json(name = "site_id") val siteId: Long?
)
