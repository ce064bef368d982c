/*
 * Reads and writes StorageFileItem as a three-key JSON object. A String adapter handles path and
 * file, and a Long adapter handles modify_time. All three keys are required and must not be null,
 * and unknown keys are skipped.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StorageFileItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StorageFileItem>() {
  /**
   * Index 1 is modify_time, whose value lands in modifyTime.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "modify_time", "file")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "modifyTime")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): StorageFileItem {
    reader.beginObject()
    var path: String? = null
    var modifyTime: Long? = null
    var file: String? = null
    // For {"path":"a","modify_time":5,"file":"b","x":[1]}, the loop fills all three locals and
    // skips x together with its whole array.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> path = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("path", "path", reader)
        // A null modify_time throws unexpectedNull, because modifyTime has no default to fall back
        // on.
        1 -> modifyTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modifyTime", "modify_time", reader)
        2 -> file = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("file_", "file", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty, checked in argument order. An object holding only
    // path therefore fails on modifyTime before file.
    return StorageFileItem(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        modifyTime = modifyTime ?: throw Util.missingProperty("modifyTime", "modify_time", reader),
        file = file ?: throw Util.missingProperty("file_", "file", reader)
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value_: StorageFileItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has path, modify_time and file in that order.
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("modify_time")
    longAdapter.toJson(writer, value_.modifyTime)
    writer.name("file")
    stringAdapter.toJson(writer, value_.file)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StorageFileItem)"
}
