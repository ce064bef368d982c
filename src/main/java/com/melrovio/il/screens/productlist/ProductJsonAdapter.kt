/*
 * Converts Product to and from JSON with Moshi, handling each field by hand. The options table
 * fixes the order of JSON keys, and fromJson's when branches depend on each key's index in that
 * table, so the two must stay aligned. Delegate adapters for ints, strings, booleans, lists and
 * Extended are looked up once from the Moshi instance at construction and reused for every read
 * and write. fromJson gathers values into nullable locals and rejects missing required fields
 * before building the Product. toJson writes all fields back under the same JSON keys.
 */
package com.melrovio.il.screens.productlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product>() {
  /**
   * selectName returns the index of a matched key in this list, so "priceU" at index 7 selects the
   * branch that fills price; keys not in the list give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "root", "name", "brand", "brandId", "kindId", "subjectId", "priceU", "salePriceU", "sale",
      "pics", "rating", "feedbacks", "promopic", "isNew", "colors", "sizes", "diffPrice", "isAdult",
      "isDigital", "tailUrl", "extended", "time1", "time2")

  /**
   * The primitive int type serves the non-nullable Int fields such as id, brandId and price.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType, emptySet(), "id")

  /**
   * The boxed Integer type admits JSON null, so it serves optional fields such as root, kindId and
   * the delivery hours.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "root")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "isNew")

  /**
   * Types.newParameterizedType builds the List<Color> type so Moshi hands each element to the
   * Color adapter.
   */
  private val colorsAdapter: JsonAdapter<List<Color>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Color::class.java), emptySet(), "colors")

  private val sizesAdapter: JsonAdapter<List<Size>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Size::class.java), emptySet(), "sizes")

  private val diffPriceAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "diffPrice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tailUrl")

  private val extendedAdapter: JsonAdapter<Extended?> = moshi.adapter(Extended::class.java,
      emptySet(), "extended")

  /**
   * Every local starts null so that, after the loop, null means the key never appeared; a key
   * repeated in the payload overwrites its earlier value.
   */
  override fun fromJson(reader: JsonReader): Product? {
    var id: Int? = null
    var root: Int? = null
    var name: String? = null
    var brand: String? = null
    var brandId: Int? = null
    var kindId: Int? = null
    var subjectId: Int? = null
    var price: Int? = null
    var salePrice: Int? = null
    var sale: Int? = null
    var pics: Int? = null
    var rating: Int? = null
    var feedbacks: Int? = null
    var promopic: Int? = null
    var isNew: Boolean? = null
    var colors: List<Color>? = null
    var sizes: List<Size>? = null
    var diffPrice: Boolean? = null
    var isAdult: Boolean? = null
    var isDigital: Boolean? = null
    var tailUrl: String? = null
    var extended: Extended? = null
    var deliveryHoursToStock: Int? = null
    var deliveryHours: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields reject an explicit JSON null with unexpectedNull, which names both the
        // Kotlin property and the JSON key, for example price and priceU.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Optional fields accept JSON null, and they stay null when their key is absent.
        1 -> root = nullableIntAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        4 -> brandId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId",
            "brandId", reader)
        5 -> kindId = nullableIntAdapter.fromJson(reader)
        6 -> subjectId = nullableIntAdapter.fromJson(reader)
        7 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "priceU",
            reader)
        8 -> salePrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salePrice",
            "salePriceU", reader)
        9 -> sale = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sale", "sale", reader)
        10 -> pics = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pics", "pics", reader)
        11 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
            reader)
        12 -> feedbacks = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbacks",
            "feedbacks", reader)
        13 -> promopic = nullableIntAdapter.fromJson(reader)
        14 -> isNew = nullableBooleanAdapter.fromJson(reader)
        15 -> colors = colorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors", "colors",
            reader)
        16 -> sizes = sizesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizes", "sizes",
            reader)
        17 -> diffPrice = diffPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diffPrice",
            "diffPrice", reader)
        18 -> isAdult = nullableBooleanAdapter.fromJson(reader)
        19 -> isDigital = nullableBooleanAdapter.fromJson(reader)
        20 -> tailUrl = nullableStringAdapter.fromJson(reader)
        21 -> extended = extendedAdapter.fromJson(reader)
        22 -> deliveryHoursToStock = nullableIntAdapter.fromJson(reader)
        23 -> deliveryHours = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is consumed, name then value, so extra properties in the payload are
          // ignored rather than failing the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before validation, so the required-field checks run only after every
    // key has been read.
    reader.endObject()
    // A required key that never appeared throws missingProperty; a payload without sizes gets an
    // error naming sizes. Optional fields are not checked here and may stay null.
    id ?: throw Util.missingProperty("id", "id", reader)
    name ?: throw Util.missingProperty("name", "name", reader)
    brand ?: throw Util.missingProperty("brand", "brand", reader)
    brandId ?: throw Util.missingProperty("brandId", "brandId", reader)
    price ?: throw Util.missingProperty("price", "priceU", reader)
    salePrice ?: throw Util.missingProperty("salePrice", "salePriceU", reader)
    sale ?: throw Util.missingProperty("sale", "sale", reader)
    pics ?: throw Util.missingProperty("pics", "pics", reader)
    rating ?: throw Util.missingProperty("rating", "rating", reader)
    feedbacks ?: throw Util.missingProperty("feedbacks", "feedbacks", reader)
    colors ?: throw Util.missingProperty("colors", "colors", reader)
    sizes ?: throw Util.missingProperty("sizes", "sizes", reader)
    diffPrice ?: throw Util.missingProperty("diffPrice", "diffPrice", reader)
    return Product(id, root, name, brand, brandId, kindId, subjectId, price, salePrice, sale, pics,
        rating, feedbacks, promopic, isNew, colors, sizes, diffPrice, isAdult, isDigital, tailUrl,
        extended, deliveryHoursToStock, deliveryHours)
  }

  override fun toJson(writer: JsonWriter, value: Product?) {
    // A null Product cannot be written; a caller that needs null output must wrap this adapter
    // with nullSafe().
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Fields are written under the same JSON names that fromJson reads, so fromJson can read
    // toJson's output back.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("root")
    nullableIntAdapter.toJson(writer, value.root)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("brandId")
    intAdapter.toJson(writer, value.brandId)
    writer.name("kindId")
    nullableIntAdapter.toJson(writer, value.kindId)
    writer.name("subjectId")
    nullableIntAdapter.toJson(writer, value.subjectId)
    writer.name("priceU")
    intAdapter.toJson(writer, value.price)
    writer.name("salePriceU")
    intAdapter.toJson(writer, value.salePrice)
    writer.name("sale")
    intAdapter.toJson(writer, value.sale)
    writer.name("pics")
    intAdapter.toJson(writer, value.pics)
    writer.name("rating")
    intAdapter.toJson(writer, value.rating)
    writer.name("feedbacks")
    intAdapter.toJson(writer, value.feedbacks)
    writer.name("promopic")
    nullableIntAdapter.toJson(writer, value.promopic)
    writer.name("isNew")
    nullableBooleanAdapter.toJson(writer, value.isNew)
    writer.name("colors")
    colorsAdapter.toJson(writer, value.colors)
    writer.name("sizes")
    sizesAdapter.toJson(writer, value.sizes)
    writer.name("diffPrice")
    diffPriceAdapter.toJson(writer, value.diffPrice)
    writer.name("isAdult")
    nullableBooleanAdapter.toJson(writer, value.isAdult)
    writer.name("isDigital")
    nullableBooleanAdapter.toJson(writer, value.isDigital)
    writer.name("tailUrl")
    nullableStringAdapter.toJson(writer, value.tailUrl)
    writer.name("extended")
    extendedAdapter.toJson(writer, value.extended)
    // deliveryHoursToStock and deliveryHours go back out under their JSON names time1 and time2.
    writer.name("time1")
    nullableIntAdapter.toJson(writer, value.deliveryHoursToStock)
    writer.name("time2")
    nullableIntAdapter.toJson(writer, value.deliveryHours)
    writer.endObject()
  }

  /**
   * Labels this adapter when it is printed, for example in logs.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(Product)"
  }
}
