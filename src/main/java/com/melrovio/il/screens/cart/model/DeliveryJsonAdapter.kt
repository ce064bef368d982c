/*
 * Converts Delivery objects to and from JSON with Moshi, mapping snake_case keys such as
 * delivery_type and dst_office_id onto the Kotlin properties. toJson writes all sixteen keys in a
 * fixed order through per-type delegate adapters. fromJson reads keys in any order and matches
 * each one by its index in options. Five strings are required and throw on JSON null or on
 * absence. A bit mask records which of the other eleven keys were seen, so any absent one takes
 * whatever default Delivery declares, through its synthetic defaults constructor.
 */
package com.melrovio.il.screens.cart.model

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<Delivery>() {
  /**
   * The position of each key here is the index selectName returns in fromJson. Reordering or
   * inserting a key therefore means renumbering the when branches. The mask bits follow
   * constructor parameter positions, which line up with these indices at present.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "email", "name",
      "service", "zip", "city", "region", "country", "address", "delivery_type", "delivery_time",
      "tin", "dst_office_id", "latitude", "longitude", "full_address")

  /**
   * One instance is shared by the five required strings (phone, email, name, service, country); a
   * JSON null read through it is rejected in fromJson.
   */
  private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "phone")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "zip")

  /**
   * javaObjectType asks for the boxed Integer type so the adapter can yield null; the Long and
   * Double adapters below do the same.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "deliveryType")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "deliveryTime")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  @Volatile
  private var constructorRef: Constructor<Delivery>? = null

  override fun toJson(writer: JsonWriter, value: Delivery?) {
    // Only a non-null Delivery can be written; wrap the adapter with nullSafe() to allow null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    nonNullStringAdapter.toJson(writer, value.phone)
    writer.name("email")
    nonNullStringAdapter.toJson(writer, value.email)
    writer.name("name")
    nonNullStringAdapter.toJson(writer, value.name)
    writer.name("service")
    nonNullStringAdapter.toJson(writer, value.service)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value.zip)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value.region)
    writer.name("country")
    nonNullStringAdapter.toJson(writer, value.country)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("delivery_type")
    nullableIntAdapter.toJson(writer, value.deliveryType)
    writer.name("delivery_time")
    nullableLongAdapter.toJson(writer, value.deliveryTime)
    writer.name("tin")
    nullableStringAdapter.toJson(writer, value.tin)
    writer.name("dst_office_id")
    nullableLongAdapter.toJson(writer, value.officeId)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
    writer.name("full_address")
    nullableStringAdapter.toJson(writer, value.fullAddress)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Delivery {
    var phone: String? = null
    var email: String? = null
    var name: String? = null
    var service: String? = null
    var zip: String? = null
    var city: String? = null
    var region: String? = null
    var country: String? = null
    var address: String? = null
    var deliveryType: Int? = null
    var deliveryTime: Long? = null
    var tin: String? = null
    var officeId: Long? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var fullAddress: String? = null
    // Every bit starts set. Each optional parameter's bit, at its constructor position (zip is bit
    // 4 = 0x10), is cleared once its key is read, even when the value is JSON null. An explicit
    // null is therefore passed as null and does not fall back to the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Required field: a JSON null fails here with unexpectedNull, while an absent key is
          // caught after the loop with missingProperty. A repeated key overwrites the earlier
          // value.
          phone = nonNullStringAdapter.fromJson(reader)
          if (phone == null) {
            throw Util.unexpectedNull("phone", "phone", reader)
          }
        }
        1 -> {
          email = nonNullStringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        2 -> {
          name = nonNullStringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        3 -> {
          service = nonNullStringAdapter.fromJson(reader)
          if (service == null) {
            throw Util.unexpectedNull("service", "service", reader)
          }
        }
        4 -> {
          zip = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          region = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          country = nonNullStringAdapter.fromJson(reader)
          // country is required although it sits among optional fields, so its bit 7 is never
          // cleared.
          if (country == null) {
            throw Util.unexpectedNull("country", "country", reader)
          }
        }
        8 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          deliveryType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          deliveryTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          tin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          officeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          fullAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff008f is -1 with bits 4–6 and 8–15 cleared, meaning every optional key was present;
    // bits 0–3 and 7 belong to required fields and stay set. Example: if only zip is missing, bit
    // 4 stays set, mask0 becomes 0xffff009f and the else branch runs.
    if (mask0 == 0xffff008f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      phone ?: throw Util.missingProperty("phone", "phone", reader)
      // These elvis checks throw missingProperty for an absent required key and smart-cast the
      // locals to non-null for the direct call below.
      email ?: throw Util.missingProperty("email", "email", reader)
      name ?: throw Util.missingProperty("name", "name", reader)
      service ?: throw Util.missingProperty("service", "service", reader)
      country ?: throw Util.missingProperty("country", "country", reader)
      return Delivery(
          phone = phone,
          email = email,
          name = name,
          service = service,
          zip = zip,
          city = city,
          region = region,
          country = country,
          address = address,
          deliveryType = deliveryType,
          deliveryTime = deliveryTime,
          tin = tin,
          officeId = officeId,
          latitude = latitude,
          longitude = longitude,
          fullAddress = fullAddress
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (using the same arguments)
      val localConstructor: Constructor<Delivery> = this.constructorRef ?:
          Delivery::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          java.lang.Long::class.java, String::class.java, java.lang.Long::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter list is Delivery's sixteen properties followed by an int mask and Moshi's
        // DEFAULT_CONSTRUCTOR_MARKER, which is the shape of Kotlin's synthetic defaults
        // constructor.
        this.constructorRef = it
      }
      // In mask0 a set bit tells the synthetic constructor to use the default for that slot, so
      // the null passed there is ignored. The final null fills the marker parameter. Required
      // fields are still checked before the call.
      return localConstructor.newInstance(
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          service ?: throw Util.missingProperty("service", "service", reader),
          zip,
          city,
          region,
          country ?: throw Util.missingProperty("country", "country", reader),
          address,
          deliveryType,
          deliveryTime,
          tin,
          officeId,
          latitude,
          longitude,
          fullAddress,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Delivery").append(')') }
}
