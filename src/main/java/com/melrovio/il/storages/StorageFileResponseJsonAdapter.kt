/*
 * Maps StorageFileResponse to and from JSON with a required int state and an optional body list.
 * Items in the list go through the adapter Moshi resolves for StorageFileItem. Unknown keys are
 * skipped while reading.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class StorageFileResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StorageFileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "body")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

  /**
   * Types.newParameterizedType builds List<StorageFileItem>, so Moshi can find an element adapter;
   * the bare List class would carry no item type.
   */
  private val listAdapter: JsonAdapter<List<StorageFileItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StorageFileItem::class.java),
      emptySet(), "body")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): StorageFileResponse {
    reader.beginObject()
    var state: Int? = null
    var body: List<StorageFileItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // state is required: a null value throws here, and an absent key throws missingProperty
        // after the loop.
        0 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)
        // The result is stored without a check, so an absent body key leaves body null instead of
        // failing.
        1 -> body = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StorageFileResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        body = body
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value_: StorageFileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.name("body")
    // body is handed to listAdapter as it is, even when it is null.
    listAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StorageFileResponse)"
}
