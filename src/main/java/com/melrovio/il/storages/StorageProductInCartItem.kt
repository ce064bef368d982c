package com.melrovio.il.storages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One cart line of a cart session in the user storage. The count is relative to the other
 * sessions, so it may be negative.
 */
@JsonClass(generateAdapter = true)
data class StorageProductInCartItem(
    @Json(name = "product_id") val productId: Int,
    @Json(name = "product_option_id") val productOptionId: Int,
    @Json(name = "timestamp") val timeStamp: Long,
    @Json(name = "count") var count: Int,
) {
    /** Same form as ProductInOrder.getKey(): "productId|optionId". */
    fun key(): String = "$productId|$productOptionId"
}
