/*
 * Converts StorageSetItem to and from a JSON object with two required string fields, path and
 * file. Reading gathers each field into a nullable local, skips unknown keys, and builds the item
 * only after the object closes. Writing always emits path, then file.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class StorageSetItemJsonAdapter(moshi: Moshi) : JsonAdapter<StorageSetItem>() {
  /**
   * The order here sets the indices selectName returns: 0 for path, 1 for file, and -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "file")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StorageSetItem").append(')') }

  public override fun fromJson(reader: JsonReader): StorageSetItem {
    var path: String? = null
    var file: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here instead of being stored, so null is treated
        // differently from an absent key.
        0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        1 -> file = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StorageSetItem(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        file = file ?: throw Util.missingProperty("file_", "file", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: StorageSetItem?) {
    // Null is rejected outright, so nullable values must go through nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("file")
    stringAdapter.toJson(writer, value.file)
    writer.endObject()
  }
}
