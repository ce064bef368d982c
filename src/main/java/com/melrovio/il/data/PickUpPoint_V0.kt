/*
 * Holds one pickup point. The @Json names map the JSON keys onto the Kotlin properties, and only
 * wayInfo and roomCount may be null.
 */
package com.melrovio.il.data

import com.squareup.moshi.Json

data class PickUpPoint_V0(
        val coordinates: Coordinates,
        @Json(name = "way_info")
        val wayInfo: String?,
        val rate: String,
        @Json(name = "path_img_count")
        val photoCount: Int,
        @Json(name = "work_time")
        val workTime: String,
        @Json(name = "fitting_rooms")
        val roomCount: Int?,
        @Json(name = "poo_id")
        val officeId: Int,
        @Json(name = "address")
        val officeAddress: String
) {}
