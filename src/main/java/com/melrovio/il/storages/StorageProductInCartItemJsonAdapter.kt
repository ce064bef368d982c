/*
 * Converts StorageProductInCartItem to and from the snake_case JSON of a cart session line.
 * fromJson matches each key against options, reads the ints and the long timestamp through Moshi's
 * adapters, and builds the item once the object closes. toJson writes the four keys back in a
 * fixed order. All four fields are required and non-null, unknown keys are skipped, and a repeated
 * key keeps its last value.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class StorageProductInCartItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<StorageProductInCartItem>() {
  /**
   * The index of each name here is the branch number in fromJson, so 0 is product_id and 3 is
   * count.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_id",
      "product_option_id", "timestamp", "count")

  /**
   * One Int adapter serves product_id, product_option_id and count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "productId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timeStamp")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("StorageProductInCartItem").append(')') }

  public override fun fromJson(reader: JsonReader): StorageProductInCartItem {
    var productId: Int? = null
    var productOptionId: Int? = null
    var timeStamp: Long? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "product_id", reader)
        1 -> productOptionId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("productOptionId", "product_option_id", reader)
        2 -> timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp",
            "timestamp", reader)
        // Nothing bounds count here, so negative values pass, as the relative counts of cart
        // sessions need.
        3 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // An unknown key's name and value are both skipped so the loop resumes at the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first absent key in this argument order is reported under both its property and JSON
    // names; an object without product_option_id fails naming productOptionId and
    // product_option_id.
    return StorageProductInCartItem(
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        productOptionId = productOptionId ?: throw Util.missingProperty("productOptionId",
            "product_option_id", reader),
        timeStamp = timeStamp ?: throw Util.missingProperty("timeStamp", "timestamp", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StorageProductInCartItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    intAdapter.toJson(writer, value_.productId)
    writer.name("product_option_id")
    intAdapter.toJson(writer, value_.productOptionId)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timeStamp)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
