/*
 * Reads and writes ItemsRange as a two-key JSON object, price and max_items, both required Ints
 * that fail on JSON null or absence. itemsCount is never written; ItemsRange sets it from maxItems
 * when it is constructed, so it is recomputed on every read.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemsRangeJsonAdapter(moshi: Moshi) : JsonAdapter<ItemsRange>() {
  /**
   * The index of each key must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price", "max_items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "price")

  override fun toJson(writer: JsonWriter, value: ItemsRange?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.name("max_items")
    intAdapter.toJson(writer, value.maxItems)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ItemsRange {
    var price: Int? = null
    var maxItems: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          price = intAdapter.fromJson(reader)
          if (price == null) {
            throw Util.unexpectedNull("price", "price", reader)
          }
        }
        1 -> {
          maxItems = intAdapter.fromJson(reader)
          if (maxItems == null) {
            throw Util.unexpectedNull("maxItems", "max_items", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unknown keys, such as an itemsCount key in the input, are skipped. The built object's
    // itemsCount therefore equals the max_items value read here.
    return ItemsRange(
        price = price ?: throw Util.missingProperty("price", "price", reader),
        maxItems = maxItems ?: throw Util.missingProperty("maxItems", "max_items", reader)
    )
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ItemsRange").append(')') }
}
