/*
 * Reads and writes FavoriteItem as a JSON object whose only required key is "product_id". fromJson
 * skips any other key and keeps the last product_id it sees. It throws if that value is null or
 * the key never appears, and toJson refuses a null item.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FavoriteItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavoriteItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "productId")

  override fun toString(): String = "GeneratedJsonAdapter(FavoriteItem)"

  override fun fromJson(reader: JsonReader): FavoriteItem {
    var productId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "product_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // productId is still null here only when the key never appeared, because an explicit null
    // already threw inside the loop.
    return FavoriteItem(
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavoriteItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output is always the one-key object {"product_id": n}.
    writer.beginObject()
    writer.name("product_id")
    intAdapter.toJson(writer, value_.productId)
    writer.endObject()
  }
}
