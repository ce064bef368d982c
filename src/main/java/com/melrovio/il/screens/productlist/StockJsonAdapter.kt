/*
 * Converts Stock to and from a JSON object with Moshi. toJson always writes the four keys wh, qty,
 * time1 and time2, and fromJson reads them in any order, skipping unknown keys. wh and qty must be
 * present and non-null, while the time fields simply stay null when absent, so the constructor is
 * called directly with no default-filling step.
 */
package com.melrovio.il.screens.productlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StockJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Stock>() {
  /**
   * Positions here match the numbered when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wh", "qty", "time1", "time2")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java,
      emptySet(),
      "wh",
  )

  /**
   * The boxed Integer type lets a JSON null decode to null for both time fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "deliveryHoursToStock",
  )

  public override fun toJson(writer: JsonWriter, value_: Stock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wh")
    intAdapter.toJson(writer, value_.wh)
    writer.name("qty")
    intAdapter.toJson(writer, value_.qty)
    writer.name("time1")
    nullableIntAdapter.toJson(writer, value_.deliveryHoursToStock)
    writer.name("time2")
    nullableIntAdapter.toJson(writer, value_.deliveryHours)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Stock {
    var wh: Int? = null
    var qty: Int? = null
    var deliveryHoursToStock: Int? = null
    var deliveryHours: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once; a missing wh or qty throws missingProperty after the
        // object ends.
        0 -> wh = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wh",
            "wh", reader)
        1 -> qty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qty", "qty",
            reader)
        2 -> deliveryHoursToStock = nullableIntAdapter.fromJson(reader)
        3 -> deliveryHours = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Stock(
        wh = wh ?: throw Util.missingProperty("wh", "wh", reader),
        qty = qty ?: throw Util.missingProperty("qty", "qty", reader),
        deliveryHoursToStock = deliveryHoursToStock,
        deliveryHours = deliveryHours
    )
  }

  /**
   * Produces GeneratedJsonAdapter(Stock) for debugging output.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Stock").append(')')
  }
}
