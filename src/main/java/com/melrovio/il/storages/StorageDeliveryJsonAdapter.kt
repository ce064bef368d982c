/*
 * Converts StorageDelivery to and from a JSON object with Moshi. fromJson walks the object one key
 * at a time and matches each key against options by index. It keeps values in nullable locals and
 * builds the data class only after the closing brace, so a missing key is reported once the whole
 * object has been read. toJson writes all ten keys in a fixed order through one shared string
 * adapter. The order of options and the numbers in the when branches must stay in step, or values
 * land in the wrong fields.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StorageDeliveryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StorageDelivery>() {
  /**
   * selectName returns the position in this list, so address is 0, first_name at 4 feeds
   * firstName, and zip is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address",
      "city", "country", "email", "first_name", "phone", "region", "service",
      "surname", "zip")

  /**
   * This single String adapter serves all ten fields, even though only address is named in the
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): StorageDelivery {
    reader.beginObject()
    // Each local stays null until its key is seen. If a key repeats, the later value overwrites
    // the earlier one.
    var address: String? = null
    var city: String? = null
    var country: String? = null
    var email: String? = null
    var firstName: String? = null
    var phone: String? = null
    var region: String? = null
    var service: String? = null
    var surname: String? = null
    var zip: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string throws at once through unexpectedNull, which
        // is given the Kotlin property name and then the JSON key.
        0 -> address = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("address", "address", reader)
        1 -> city = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("city", "city", reader)
        2 -> country = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("country", "country", reader)
        3 -> email = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("email", "email", reader)
        4 -> firstName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("firstName", "first_name", reader)
        5 -> phone = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phone", "phone", reader)
        6 -> region = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("region", "region", reader)
        7 -> service = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("service", "service", reader)
        8 -> surname = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("surname", "surname", reader)
        9 -> zip = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("zip", "zip", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // skipped before the next hasNext. For "note":1, both tokens are dropped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here. An object lacking zip reads through to endObject and then
    // throws missingProperty for zip.
    return StorageDelivery(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        region = region ?: throw Util.missingProperty("region", "region", reader),
        service = service ?: throw Util.missingProperty("service", "service", reader),
        surname = surname ?: throw Util.missingProperty("surname", "surname", reader),
        zip = zip ?: throw Util.missingProperty("zip", "zip", reader)
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value_: StorageDelivery?) {
    // A null top-level value is refused. Callers that need to write null must wrap the adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("service")
    stringAdapter.toJson(writer, value_.service)
    writer.name("surname")
    stringAdapter.toJson(writer, value_.surname)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StorageDelivery)"
}
