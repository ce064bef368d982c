/*
 * Converts CourierStorageItem to and from a JSON object with twelve required keys. fromJson reads
 * the keys in any order and matches each against options to get an index. It decodes the value
 * with one of three shared adapters and keeps it in a nullable local. Only after the object closes
 * does it check that every key arrived and build the item. toJson writes the same twelve keys in a
 * fixed order, so its output carries every key fromJson requires.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CourierStorageItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourierStorageItem>() {
  /**
   * Positions here are the case numbers in fromJson's when block, so inserting or reordering a key
   * means renumbering those cases; the strings are JSON names such as "doorphone_code", not
   * property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "street",
      "province", "area", "home", "flat", "entrance", "doorphone_code", "build_floor",
      "latitude", "longitude", "is_primary")

  /**
   * One String adapter serves all nine text fields; the trailing name does not limit it to "city".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "latitude")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPrimary")

  override fun toString(): String = "GeneratedJsonAdapter(CourierStorageItem)"

  /**
   * A key that appears twice overwrites the earlier local, so the last value wins; an explicit
   * JSON null for any known key throws at once instead of being treated as absent.
   */
  override fun fromJson(reader: JsonReader): CourierStorageItem {
    var city: String? = null
    var street: String? = null
    var province: String? = null
    var area: String? = null
    var home: String? = null
    var flat: String? = null
    var entrance: String? = null
    var doorphoneCode: String? = null
    var buildFloor: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var isPrimary: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's position in options, or -1 for a name not listed there, and
      // in that case leaves the name unconsumed.
      when (reader.selectName(options)) {
        0 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        }
        1 -> {
          street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street", "street",
              reader)
        }
        2 -> {
          province = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("province",
              "province", reader)
        }
        3 -> {
          area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area",
              reader)
        }
        4 -> {
          home = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("home", "home", reader)
        }
        5 -> {
          flat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flat", "flat", reader)
        }
        6 -> {
          entrance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entrance",
              "entrance", reader)
        }
        7 -> {
          doorphoneCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doorphoneCode",
              "doorphone_code", reader)
        }
        8 -> {
          buildFloor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildFloor",
              "build_floor", reader)
        }
        9 -> {
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
        }
        10 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
        }
        11 -> {
          isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary",
              "is_primary", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested arrays or objects included, so an unknown
          // key like "note": {"a": 1} leaves the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required-key checks run only after the whole object is read and go in constructor order; an
    // object lacking "flat" passes the checks for city through home and then throws at flat.
    return CourierStorageItem(
        city = city ?: throw Util.missingProperty("city", "city", reader),
        street = street ?: throw Util.missingProperty("street", "street", reader),
        province = province ?: throw Util.missingProperty("province", "province", reader),
        area = area ?: throw Util.missingProperty("area", "area", reader),
        home = home ?: throw Util.missingProperty("home", "home", reader),
        flat = flat ?: throw Util.missingProperty("flat", "flat", reader),
        entrance = entrance ?: throw Util.missingProperty("entrance", "entrance", reader),
        doorphoneCode = doorphoneCode ?: throw Util.missingProperty("doorphoneCode",
            "doorphone_code", reader),
        buildFloor = buildFloor ?: throw Util.missingProperty("buildFloor", "build_floor", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "is_primary", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CourierStorageItem?) {
    // Null is rejected rather than written as JSON null; wrapping with nullSafe() deals with null
    // before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options and under their JSON names, so every key fromJson
    // requires is present.
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("province")
    stringAdapter.toJson(writer, value_.province)
    writer.name("area")
    stringAdapter.toJson(writer, value_.area)
    writer.name("home")
    stringAdapter.toJson(writer, value_.home)
    writer.name("flat")
    stringAdapter.toJson(writer, value_.flat)
    writer.name("entrance")
    stringAdapter.toJson(writer, value_.entrance)
    writer.name("doorphone_code")
    stringAdapter.toJson(writer, value_.doorphoneCode)
    writer.name("build_floor")
    stringAdapter.toJson(writer, value_.buildFloor)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("is_primary")
    booleanAdapter.toJson(writer, value_.isPrimary)
    writer.endObject()
  }
}
