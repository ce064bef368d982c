/*
 * Converts PickUpStorageItem to and from a two-key JSON object, using Moshi's built-in Long and
 * Boolean adapters, which are both looked up once when this adapter is built. Writing always emits
 * office_id and then is_primary. Reading accepts the keys in any order and skips unknown ones, and
 * it checks for missing keys only after the object closes.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PickUpStorageItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PickUpStorageItem>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is office_id and 1 is
   * is_primary.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("office_id", "is_primary")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
      "officeId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "isPrimary")

  public override fun toJson(writer: JsonWriter, value_: PickUpStorageItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("office_id")
    longAdapter.toJson(writer, value_.officeId)
    writer.name("is_primary")
    booleanAdapter.toJson(writer, value_.isPrimary)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): PickUpStorageItem {
    var officeId: Long? = null
    var isPrimary: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> officeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("officeId",
            "office_id", reader)
        1 -> isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary",
            "is_primary", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"office_id":5} leaves isPrimary null, so this throws missingProperty for
    // is_primary.
    return PickUpStorageItem(
        officeId = officeId ?: throw Util.missingProperty("officeId", "office_id", reader),
        isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "is_primary", reader)
    )
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PickUpStorageItem").append(')') }
}
