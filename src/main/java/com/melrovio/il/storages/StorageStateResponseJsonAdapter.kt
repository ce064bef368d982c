/*
 * Converts StorageStateResponse to and from a JSON object with a single required integer field,
 * state. Reading skips unknown keys and builds the response only after the object closes. Writing
 * emits just that field.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class StorageStateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StorageStateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  /**
   * Asking for the primitive int type gives a non-nullable int adapter for state.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "state")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StorageStateResponse").append(')') }

  public override fun fromJson(reader: JsonReader): StorageStateResponse {
    var state: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result throws unexpectedNull. A repeated state key keeps its last value.
        0 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StorageStateResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: StorageStateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("state")
    intAdapter.toJson(writer, value.state)
    writer.endObject()
  }
}
