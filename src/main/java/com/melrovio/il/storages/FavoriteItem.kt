/*
 * Wraps a single non-null product id stored under the "product_id" JSON key.
 */
package com.melrovio.il.storages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteItem(
        @Json(name = "product_id") val productId: Int,
)
