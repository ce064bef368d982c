/*
 * Converts StorageBase to and from a JSON object with the keys dir, path, timestamp, sessionId and
 * version. Each key that is read is routed by its selectName index into a nullable local. After
 * the object closes, dir is passed through as it is, while the four other fields must be present
 * and non-null.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StorageBaseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StorageBase>() {
  /**
   * This order fixes the selectName indices used in fromJson, so dir is 0 and version is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dir", "path", "timestamp",
      "sessionId", "version")

  /**
   * Uses the boxed Boolean type so that a JSON null can come back as null for dir.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "dir")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "path")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "version")

  public override fun toJson(writer: JsonWriter, value_: StorageBase?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dir")
    // A null dir reaches the writer as a null value, and the writer's serializeNulls setting
    // decides whether the key appears.
    nullableBooleanAdapter.toJson(writer, value_.dir)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): StorageBase {
    var dir: Boolean? = null
    var path: String? = null
    var timestamp: Long? = null
    var sessionId: String? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent dir and an explicit null both leave dir null, so the two cannot be told apart
        // after reading.
        0 -> dir = nullableBooleanAdapter.fromJson(reader)
        1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        2 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        3 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        4 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"path":"p","timestamp":0,"sessionId":"s","version":1} yields StorageBase(dir=null,
    // ...), since dir is the only optional field.
    return StorageBase(
        dir = dir,
        path = path ?: throw Util.missingProperty("path", "path", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * Capacity 38 is only a size hint; GeneratedJsonAdapter(StorageBase) is 33 characters long.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("StorageBase").append(')') }
}
