/*
 * Holds a user profile in which patronymic, email and userId may be null, userId is read from the
 * int_user_id key, and addresses holds one nested UserAddressStorageItem.
 */
package com.melrovio.il.storages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileStorageItem(
    val name: String,
    val surname: String,
    val patronymic: String?,
    val email: String?,
    val tin: String,
    val phone: String,
    @Json(name = "int_user_id")
    val userId: Int?,
    val country: String,
    val addresses: UserAddressStorageItem
)
