/*
 * Converts Item objects to and from JSON with Moshi, renaming nm_id, chrt_id, total_price and rids
 * to productId, optionId, salePrice and idsInOrder. toJson writes all ten keys in a fixed order
 * through four delegate adapters. fromJson collects values into nullable locals, keyed by their
 * index in options, then builds Item in one direct constructor call. The eight Int and String
 * fields are required: a JSON null fails during the loop and an absent key fails after it. The two
 * lists may be absent or null and then stay null.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
  /**
   * Each key's position is the index selectName returns, so it must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nm_id", "chrt_id", "price",
      "total_price", "brand", "name", "sale", "size", "rids", "positions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "productId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  /**
   * Types.newParameterizedType builds List<String> at runtime because a class literal loses its
   * type argument. The Position list is resolved the same way, and its elements go to whatever
   * adapter moshi supplies for Position.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "idsInOrder")

  private val positionListAdapter: JsonAdapter<List<Position>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Position::class.java), emptySet(),
      "positions")

  override fun toJson(writer: JsonWriter, value: Item?) {
    // Only a non-null Item can be written; wrap with nullSafe() to allow null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nm_id")
    intAdapter.toJson(writer, value.productId)
    writer.name("chrt_id")
    intAdapter.toJson(writer, value.optionId)
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.name("total_price")
    intAdapter.toJson(writer, value.salePrice)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("sale")
    intAdapter.toJson(writer, value.sale)
    writer.name("size")
    stringAdapter.toJson(writer, value.size)
    writer.name("rids")
    stringListAdapter.toJson(writer, value.idsInOrder)
    writer.name("positions")
    positionListAdapter.toJson(writer, value.positions)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Item {
    var productId: Int? = null
    var optionId: Int? = null
    var price: Int? = null
    var salePrice: Int? = null
    var brand: String? = null
    var name: String? = null
    var sale: Int? = null
    var size: String? = null
    var idsInOrder: List<String>? = null
    var positions: List<Position>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value. Errors name both the Kotlin property and
          // the JSON key, for example productId and nm_id.
          productId = intAdapter.fromJson(reader)
          if (productId == null) {
            throw Util.unexpectedNull("productId", "nm_id", reader)
          }
        }
        1 -> {
          optionId = intAdapter.fromJson(reader)
          if (optionId == null) {
            throw Util.unexpectedNull("optionId", "chrt_id", reader)
          }
        }
        2 -> {
          price = intAdapter.fromJson(reader)
          if (price == null) {
            throw Util.unexpectedNull("price", "price", reader)
          }
        }
        3 -> {
          salePrice = intAdapter.fromJson(reader)
          if (salePrice == null) {
            throw Util.unexpectedNull("salePrice", "total_price", reader)
          }
        }
        4 -> {
          brand = stringAdapter.fromJson(reader)
          if (brand == null) {
            throw Util.unexpectedNull("brand", "brand", reader)
          }
        }
        5 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        6 -> {
          sale = intAdapter.fromJson(reader)
          if (sale == null) {
            throw Util.unexpectedNull("sale", "sale", reader)
          }
        }
        7 -> {
          size = stringAdapter.fromJson(reader)
          if (size == null) {
            throw Util.unexpectedNull("size", "size", reader)
          }
        }
        // No null check here: an explicit JSON null and a missing key both leave the list null.
        8 -> idsInOrder = stringListAdapter.fromJson(reader)
        9 -> positions = positionListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every parameter is passed, so no defaults mask is needed. For example, an object without
    // total_price fails with missingProperty naming salePrice.
    return Item(
        productId = productId ?: throw Util.missingProperty("productId", "nm_id", reader),
        optionId = optionId ?: throw Util.missingProperty("optionId", "chrt_id", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        salePrice = salePrice ?: throw Util.missingProperty("salePrice", "total_price", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        sale = sale ?: throw Util.missingProperty("sale", "sale", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        idsInOrder = idsInOrder,
        positions = positions
    )
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Item").append(')') }
}
