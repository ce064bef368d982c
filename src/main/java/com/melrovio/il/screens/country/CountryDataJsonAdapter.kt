/*
 * Converts CountryData to and from a JSON object with the string keys merchantId and currencyName.
 * Both fields share one String adapter. fromJson requires each key to be present with a non-null
 * value and ignores any other keys.
 */
package com.melrovio.il.screens.country

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CountryDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CountryData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("merchantId", "currencyName")

  /**
   * Both fields use this adapter because they have the same type; the merchantId name passed in
   * does not restrict it to that field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "merchantId")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CountryData").append(')') }

  public override fun toJson(writer: JsonWriter, value: CountryData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("merchantId")
    stringAdapter.toJson(writer, value.merchantId)
    writer.name("currencyName")
    stringAdapter.toJson(writer, value.currencyName)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): CountryData {
    var _reader: JsonReader = reader
    var merchantId: String? = null
    var currencyName: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> merchantId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("merchantId", "merchantId", _reader)
        1 -> currencyName = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("currencyName", "currencyName", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Missing keys are reported here, after endObject. The error names both the Kotlin property
    // and the JSON key, which are the same for this type.
    return CountryData(
        merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchantId", _reader),
        currencyName = currencyName ?: throw Util.missingProperty("currencyName", "currencyName",
            _reader)
    )
  }
}
