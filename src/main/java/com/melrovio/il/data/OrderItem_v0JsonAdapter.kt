/*
 * Serializes OrderItem_v0 as a JSON object with rid and product, handing product to the
 * ProductInOrder_v0 adapter from Moshi. Both keys are required: reading throws when either is
 * absent or null. Any other key is skipped, and the last value wins if a key repeats.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class OrderItem_v0JsonAdapter(moshi: Moshi) : JsonAdapter<OrderItem_v0>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rid", "product")

  /**
   * The non-null String type means a null rid is caught by the elvis throw below instead of being
   * stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rid")

  private val productAdapter: JsonAdapter<ProductInOrder_v0> =
      moshi.adapter(ProductInOrder_v0::class.java, emptySet(), "product")

  override fun toString(): String = "GeneratedJsonAdapter(OrderItem_v0)"

  override fun toJson(writer: JsonWriter, value: OrderItem_v0?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rid")
    stringAdapter.toJson(writer, value.rid)
    writer.name("product")
    productAdapter.toJson(writer, value.product)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderItem_v0 {
    var rid: String? = null
    var product: ProductInOrder_v0? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // For example, {"rid": null, ...} fails here with unexpectedNull, while leaving rid out
        // altogether fails later with missingProperty.
        0 -> rid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rid", "rid", reader)
        1 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
      }
    }
    reader.endObject()
    return OrderItem_v0(
        rid = rid ?: throw Util.missingProperty("rid", "rid", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader)
    )
  }
}
