/*
 * Converts StorageServiceItem to and from JSON with the keys path and modify_time. fromJson
 * requires path, leaves modifyTime null when its key is absent or null, and skips any other key.
 * toJson writes both keys.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class StorageServiceItemJsonAdapter(moshi: Moshi) : JsonAdapter<StorageServiceItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("path", "modify_time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  /**
   * Asking Moshi for the boxed Long class gives a null-safe adapter, so a JSON null yields null
   * instead of failing as a primitive long would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "modifyTime")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StorageServiceItem").append(')') }

  public override fun fromJson(reader: JsonReader): StorageServiceItem {
    var path: String? = null
    var modifyTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        // A null or absent modify_time leaves modifyTime null without error.
        1 -> modifyTime = nullableLongAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StorageServiceItem(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        modifyTime = modifyTime
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StorageServiceItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("modify_time")
    // A null modifyTime is written as JSON null, or the key is dropped when the writer does not
    // serialize nulls.
    nullableLongAdapter.toJson(writer, value_.modifyTime)
    writer.endObject()
  }
}
