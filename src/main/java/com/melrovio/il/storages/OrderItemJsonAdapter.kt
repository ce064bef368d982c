/*
 * Converts OrderItem to and from a JSON object with nine required keys. It uses adapters looked up
 * once from the Moshi instance at construction. fromJson collects values in nullable locals while
 * it scans keys in any order and skips unknown ones, then checks that all nine arrived; toJson
 * writes them back in declaration order. The nested Option and the rids list are parsed by the
 * adapters it looked up.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderItem>() {
  /**
   * Positions match the case numbers 0 to 8 in fromJson; the keys are camelCase, so a "sale_price"
   * key would be skipped as unknown and salePrice would then fail as missing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "brand", "option",
      "price", "salePrice", "sale", "quantity", "rids")

  /**
   * The one Int adapter decodes id, price, salePrice, sale and quantity.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val optionAdapter: JsonAdapter<Option> = moshi.adapter(Option::class.java, emptySet(),
      "option")

  /**
   * Types.newParameterizedType builds the List<String> type, so Moshi returns a list-of-strings
   * adapter rather than one for a raw List.
   */
  private val ridsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "rids")

  override fun toString(): String = "GeneratedJsonAdapter(OrderItem)"

  /**
   * A repeated key keeps its last value; an explicit null for any of the nine keys throws during
   * the loop rather than counting as missing.
   */
  override fun fromJson(reader: JsonReader): OrderItem {
    var id: Int? = null
    var name: String? = null
    var brand: String? = null
    var option: Option? = null
    var price: Int? = null
    var salePrice: Int? = null
    var sale: Int? = null
    var quantity: Int? = null
    var rids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
              reader)
        }
        3 -> {
          // optionAdapter consumes the whole nested object, so the loop resumes at the next key of
          // the outer object.
          option = optionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option", "option",
              reader)
        }
        4 -> {
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        }
        5 -> {
          salePrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salePrice",
              "salePrice", reader)
        }
        6 -> {
          sale = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sale", "sale", reader)
        }
        7 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity",
              reader)
        }
        8 -> {
          // An empty array is accepted and yields an empty list; only null or absence fails.
          rids = ridsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rids", "rids", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks follow constructor order, so with both "brand" and "rids" absent the error names
    // brand.
    return OrderItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        option = option ?: throw Util.missingProperty("option", "option", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        salePrice = salePrice ?: throw Util.missingProperty("salePrice", "salePrice", reader),
        sale = sale ?: throw Util.missingProperty("sale", "sale", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        rids = rids ?: throw Util.missingProperty("rids", "rids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order under the same camelCase names that fromJson matches.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("option")
    optionAdapter.toJson(writer, value_.option)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("salePrice")
    intAdapter.toJson(writer, value_.salePrice)
    writer.name("sale")
    intAdapter.toJson(writer, value_.sale)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("rids")
    ridsAdapter.toJson(writer, value_.rids)
    writer.endObject()
  }
}
