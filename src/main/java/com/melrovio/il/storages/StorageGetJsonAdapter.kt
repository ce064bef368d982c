/*
 * Converts StorageGet to and from the object {"path": ...}. fromJson requires a non-null path and
 * skips every other key. toJson writes only that one key.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StorageGetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StorageGet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): StorageGet {
    reader.beginObject()
    var path: String? = null
    // For {"path":"a","depth":2}, path becomes a and depth is skipped. For {}, the loop never runs
    // and missingProperty fires.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> path = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("path", "path", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StorageGet(
        path = path ?: throw Util.missingProperty("path", "path", reader)
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value_: StorageGet?) {
    // A null top-level value throws; wrap the adapter with nullSafe if null must be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StorageGet)"
}
