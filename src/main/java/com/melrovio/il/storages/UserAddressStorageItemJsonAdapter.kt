/*
 * Converts UserAddressStorageItem to and from a JSON object with two required lists. The Kotlin
 * property pickUpPoints maps to the JSON key pvz, and courier keeps its name. Reading passes each
 * list to an element-typed list adapter, skips unknown keys and throws if either list is null or
 * missing. Writing emits pvz first, then courier.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class UserAddressStorageItemJsonAdapter(moshi: Moshi) : JsonAdapter<UserAddressStorageItem>() {
  /**
   * Index 0 matches pvz and index 1 matches courier. These must line up with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pvz", "courier")

  /**
   * Building a parameterized List type lets Moshi pick an element adapter for PickUpStorageItem.
   */
  private val pickUpPointsAdapter: JsonAdapter<List<PickUpStorageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PickUpStorageItem::class.java),
      emptySet(), "pickUpPoints")

  private val courierAdapter: JsonAdapter<List<CourierStorageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CourierStorageItem::class.java),
      emptySet(), "courier")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UserAddressStorageItem").append(')') }

  public override fun fromJson(reader: JsonReader): UserAddressStorageItem {
    var pickUpPoints: List<PickUpStorageItem>? = null
    var courier: List<CourierStorageItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names the Kotlin property and the JSON key, so a failure can be traced on
        // either side.
        0 -> pickUpPoints = pickUpPointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pickUpPoints", "pvz", reader)
        1 -> courier = courierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courier",
            "courier", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserAddressStorageItem(
        pickUpPoints = pickUpPoints ?: throw Util.missingProperty("pickUpPoints", "pvz", reader),
        courier = courier ?: throw Util.missingProperty("courier", "courier", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserAddressStorageItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // The JSON key pvz is written here, not the property name, so the output can be read back by
    // fromJson.
    writer.name("pvz")
    pickUpPointsAdapter.toJson(writer, value.pickUpPoints)
    writer.name("courier")
    courierAdapter.toJson(writer, value.courier)
    writer.endObject()
  }
}
