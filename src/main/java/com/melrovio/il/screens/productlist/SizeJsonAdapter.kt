/*
 * Converts Size to and from a JSON object with Moshi, mapping the keys priceU, salePriceU, time1
 * and time2 to the renamed properties. toJson writes all ten keys in a fixed order and hands each
 * value to a child adapter obtained from the Moshi instance at construction. fromJson collects
 * values by key index and rejects explicit nulls and absence for the four non-null properties. It
 * then picks the plain constructor or a cached default-filling constructor, depending on whether
 * both delivery-time keys were seen.
 */
package com.melrovio.il.screens.productlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class SizeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Size>() {
  /**
   * selectName returns a key's position in this list, so the numbered branches in fromJson depend
   * on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "origName",
      "rank",
      "optionId",
      "priceU",
      "salePriceU",
      "stocks",
      "extended",
      "time1",
      "time2",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "name",
  )

  /**
   * Shared by rank and optionId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java,
      emptySet(),
      "rank",
  )

  /**
   * Shared by price, salePrice and both delivery-time fields; the boxed Integer type lets a JSON
   * null decode to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "price",
  )

  private val stocksAdapter: JsonAdapter<List<Stock>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Stock::class.java),
      emptySet(),
      "stocks",
  )

  private val extendedAdapter: JsonAdapter<Extended?> = moshi.adapter(
      Extended::class.java,
      emptySet(),
      "extended",
  )

  // Cached synthetic constructor that fills in default values
  @Volatile
  private var constructorRef: Constructor<Size>? = null

  public override fun toJson(writer: JsonWriter, value_: Size?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("origName")
    stringAdapter.toJson(writer, value_.origName)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("optionId")
    intAdapter.toJson(writer, value_.optionId)
    writer.name("priceU")
    // A null value goes out as JSON null; whether its key appears depends on the writer's
    // serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.price)
    writer.name("salePriceU")
    nullableIntAdapter.toJson(writer, value_.salePrice)
    writer.name("stocks")
    stocksAdapter.toJson(writer, value_.stocks)
    writer.name("extended")
    extendedAdapter.toJson(writer, value_.extended)
    writer.name("time1")
    nullableIntAdapter.toJson(writer, value_.deliveryHoursToStock)
    writer.name("time2")
    nullableIntAdapter.toJson(writer, value_.deliveryHours)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Size {
    var name: String? = null
    var origName: String? = null
    var rank: Int? = null
    var optionId: Int? = null
    var price: Int? = null
    var salePrice: Int? = null
    var stocks: List<Stock>? = null
    var extended: Extended? = null
    var deliveryHoursToStock: Int? = null
    var deliveryHours: Int? = null
    // Bits 8 and 9 are cleared once the defaulted parameters have been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; unknown keys come back as -1 and are skipped
      // together with their values.
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null property throws here, whereas an absent key is
        // reported after the object ends by missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> origName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origName",
            "origName", reader)
        2 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        3 -> optionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId",
            "optionId", reader)
        4 -> price = nullableIntAdapter.fromJson(reader)
        5 -> salePrice = nullableIntAdapter.fromJson(reader)
        6 -> stocks = stocksAdapter.fromJson(reader)
        7 -> extended = extendedAdapter.fromJson(reader)
        8 -> {
          deliveryHoursToStock = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          deliveryHours = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, reading both time1 and time2 leaves only bits 8 and 9 cleared, which
    // equals this inverted value; if only time1 was present, bit 9 stays set and the else branch
    // runs.
    if (mask0 == ((1 shl 8) or (1 shl 9)).inv()) {
      // Every defaulted parameter was present, call the constructor directly
      return Size(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          origName = origName ?: throw Util.missingProperty("origName", "origName", reader),
          rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
          optionId = optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
          price = price,
          salePrice = salePrice,
          stocks = stocks,
          extended = extended,
          deliveryHoursToStock = deliveryHoursToStock,
          deliveryHours = deliveryHours
      )
    } else {
      // Otherwise go through the synthetic constructor so missing values get their defaults
      val localConstructor: Constructor<Size> = this.constructorRef
          ?: Size::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
              Int::class.javaObjectType, List::class.java, Extended::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor is looked up once by its exact parameter types and cached in
      // constructorRef. It takes the mask and a marker after the ten values, and each still-set
      // bit of a defaulted parameter makes it substitute the declared default null.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          origName ?: throw Util.missingProperty("origName", "origName", reader),
          rank ?: throw Util.missingProperty("rank", "rank", reader),
          optionId ?: throw Util.missingProperty("optionId", "optionId", reader),
          price,
          salePrice,
          stocks,
          extended,
          deliveryHoursToStock,
          deliveryHours,
          mask0,
          null
      )
    }
  }

  /**
   * Produces GeneratedJsonAdapter(Size) for debugging output.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Size").append(')')
  }
}
