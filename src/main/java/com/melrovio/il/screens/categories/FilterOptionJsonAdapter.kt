/*
 * Converts FilterOption values to and from JSON objects with the keys id, name and count, and
 * reads each value through its own Moshi adapter. fromJson records in a bitmask which keys
 * appeared. When all three are present it calls the constructor directly; otherwise it uses a
 * constructor found by reflection that fills in defaults, cached in constructorRef after the first
 * lookup. toJson always writes the three keys in the same order.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class FilterOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "count")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Uses the boxed Integer type so that a JSON null for count is read as null rather than
   * rejected.
   */
  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Volatile, so a constructor stored by one thread is seen by the others; concurrent first calls
   * may each look it up and store the same one.
   */
  @Volatile
  private var constructorRef: Constructor<FilterOption>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FilterOption").append(')') }

  public override fun toJson(writer: JsonWriter, value: FilterOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): FilterOption {
    var _reader: JsonReader = reader
    var id: Int? = 0
    var name: String? = null
    var count: Int? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nameAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("name", "name", _reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          count = countAdapter.fromJson(_reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // All three bits cleared means every key was seen. For example, JSON with only id and name
    // leaves mask0 = 0xfffffffc, and its set bit 2 sends control to the other branch so that count
    // takes its default.
    if (mask0 == 0xfffffff8.toInt()) {
      return FilterOption(
          id = id as Int,
          name = name as String,
          count = count
      )
    } else {
      // Some properties are missing, so use the constructor that applies default values.
      val localConstructor: Constructor<FilterOption> = this.constructorRef
          ?: FilterOption::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells this constructor which parameters take their defaults, so placeholder
      // values such as the initial 0 for id are ignored there; the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          id,
          name,
          count,
          mask0,
          null
      )
    }
  }
}
