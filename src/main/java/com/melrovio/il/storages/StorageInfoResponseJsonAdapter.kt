/*
 * Converts StorageInfoResponse to and from JSON. Only state is required; body, reason and desk may
 * be null or absent. The reader matches keys by index and skips unknown keys, and it checks for a
 * missing state only after the closing brace. The writer always emits all four keys in declaration
 * order.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class StorageInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StorageInfoResponse>() {
  /**
   * The indices are state 0, body 1, reason 2 and desk 3, and they must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "body", "reason", "desk")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

  private val listAdapter: JsonAdapter<List<StorageServiceItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StorageServiceItem::class.java),
      emptySet(), "body")

  /**
   * Shared by reason and desk. Both fields are nullable, so the values this adapter returns are
   * stored without checks.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): StorageInfoResponse {
    reader.beginObject()
    var state: Int? = null
    var body: List<StorageServiceItem>? = null
    var reason: String? = null
    var desk: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // state alone rejects an explicit null; the other branches keep whatever their adapters
        // return.
        0 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)
        1 -> body = listAdapter.fromJson(reader)
        // A missing reason or desk key leaves that field null; no missingProperty is raised for
        // them.
        2 -> reason = stringAdapter.fromJson(reader)
        3 -> desk = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only state can make construction fail. {"state":0} gives a response whose body, reason and
    // desk are all null.
    return StorageInfoResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        body = body,
        reason = reason,
        desk = desk
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value_: StorageInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.name("body")
    listAdapter.toJson(writer, value_.body)
    writer.name("reason")
    // reason and desk are passed as they are, so null values reach the string adapter unchanged.
    stringAdapter.toJson(writer, value_.reason)
    writer.name("desk")
    stringAdapter.toJson(writer, value_.desk)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StorageInfoResponse)"
}
