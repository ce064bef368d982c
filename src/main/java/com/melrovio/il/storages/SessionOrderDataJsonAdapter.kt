/*
 * Writes SessionOrderData as a five-key JSON object and reads it back, with the list under data
 * handled by a Moshi adapter for List<StorageOrderItem>. Every field is required. Reading accepts
 * the keys in any order and ignores unknown ones, but a null value throws at once and a missing
 * key throws after endObject.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SessionOrderDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SessionOrderData>() {
  /**
   * The indices 0 to 4 that selectName returns follow this order and drive the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "timestamp", "sessionId",
      "version", "data")

  /**
   * Serves both path and sessionId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "path")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "version")

  /**
   * Built with Types.newParameterizedType so that Moshi looks up an adapter for the parameterized
   * list type rather than for a raw List. StorageOrderItem must therefore be adaptable when this
   * constructor runs.
   */
  private val listOfStorageOrderItemAdapter: JsonAdapter<List<StorageOrderItem>> =
      moshi.adapter<List<StorageOrderItem>>(Types.newParameterizedType(List::class.java,
      StorageOrderItem::class.java), emptySet(), "data")

  public override fun toJson(writer: JsonWriter, value_: SessionOrderData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("data")
    // An empty list is written as [] and read back as an empty list, which passes the required
    // check because it is not null.
    listOfStorageOrderItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SessionOrderData {
    var path: String? = null
    var timestamp: Long? = null
    var sessionId: String? = null
    var version: Int? = null
    var data: List<StorageOrderItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        2 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        3 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        4 -> data = listOfStorageOrderItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"path":"a","timestamp":1,"sessionId":"s","version":2} has no data key, so
    // construction stops here with missingProperty for data.
    return SessionOrderData(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * The capacity 43 is only an initial size hint; the resulting text is 38 characters long.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SessionOrderData").append(')') }
}
