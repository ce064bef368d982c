/*
 * Holds one delivery status record; @Json maps four snake_case JSON keys onto camelCase
 * properties, and date is a Long.
 */
package com.melrovio.il.screens.deliverydetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DeliveryStatus(
  public val rid: String,
  public val date: Long,
  @Json(name = "place_id") public val placeId: String,
  @Json(name = "place_name") public val placeName: String,
  @Json(name = "status_id") public val statusId: String,
  @Json(name = "status_name") public val statusName: String,
)
