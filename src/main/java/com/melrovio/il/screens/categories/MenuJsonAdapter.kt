/*
 * Converts Menu to and from a JSON object with the keys version and data. The number goes through
 * an Int adapter and the list through a List<Category> adapter, both obtained from the same Moshi
 * instance. fromJson fails when either value is null or either key is absent, and skips keys it
 * does not know.
 */
package com.melrovio.il.screens.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class MenuJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Menu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "data")

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "version")

  /**
   * Builds the List<Category> type at runtime so that Moshi resolves the element adapter for
   * Category.
   */
  private val data_Adapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "data")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Menu").append(')') }

  public override fun toJson(writer: JsonWriter, value: Menu?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("version")
    versionAdapter.toJson(writer, value.version)
    writer.name("data")
    data_Adapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Menu {
    var _reader: JsonReader = reader
    var version: Int? = null
    var data_: List<Category>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> version = versionAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("version", "version", _reader)
        // A repeated key overwrites the earlier value. An explicit null fails here, whereas an
        // absent key fails only after the object is closed.
        1 -> data_ = data_Adapter.fromJson(_reader) ?: throw Util.unexpectedNull("data_", "data", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return Menu(
        version = version ?: throw Util.missingProperty("version", "version", _reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", _reader)
    )
  }
}
