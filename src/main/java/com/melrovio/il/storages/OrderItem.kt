/*
 * Without @Json annotations, each JSON key equals its property name, e.g. "salePrice"; option
 * nests an Option object.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItem(
        val id: Int,
        val name: String,
        val brand: String,
        val option: Option,
        val price: Int,
        val salePrice: Int,
        val sale: Int,
        val quantity: Int,
        val rids: List<String>
)
