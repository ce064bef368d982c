/*
 * Serializes ProfileStorageItem to a nine-key JSON object and parses it back. Four delegate
 * adapters, built once from the supplied Moshi, split the work: non-null strings, nullable
 * strings, the nullable int, and the nested address object. fromJson collects each key into a
 * nullable local. After endObject it requires the six non-null fields and passes the three
 * nullable ones through as found. An absent or explicit-null patronymic, email or int_user_id
 * therefore becomes null either way.
 */
package com.melrovio.il.storages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ProfileStorageItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileStorageItem>() {
  /**
   * These positions are the indices that selectName returns, so inserting or reordering a name
   * must be matched in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "surname", "patronymic",
      "email", "tin", "phone", "int_user_id", "country", "addresses")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Shared by patronymic and email, whose branches accept a null result instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "patronymic")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "userId")

  /**
   * This adapter is looked up at construction, so Moshi must already be able to supply an adapter
   * for UserAddressStorageItem when this class is created.
   */
  private val userAddressStorageItemAdapter: JsonAdapter<UserAddressStorageItem> =
      moshi.adapter<UserAddressStorageItem>(UserAddressStorageItem::class.java, emptySet(),
      "addresses")

  public override fun toJson(writer: JsonWriter, value_: ProfileStorageItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("surname")
    stringAdapter.toJson(writer, value_.surname)
    writer.name("patronymic")
    // A null patronymic is written as a JSON null, and the writer's serializeNulls setting decides
    // whether the key is kept.
    nullableStringAdapter.toJson(writer, value_.patronymic)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("tin")
    stringAdapter.toJson(writer, value_.tin)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("int_user_id")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("addresses")
    userAddressStorageItemAdapter.toJson(writer, value_.addresses)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ProfileStorageItem {
    var name: String? = null
    var surname: String? = null
    var patronymic: String? = null
    var email: String? = null
    var tin: String? = null
    var phone: String? = null
    var userId: Int? = null
    var country: String? = null
    var addresses: UserAddressStorageItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> surname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surname",
            "surname", reader)
        // There is no null check here, so a missing patronymic and a null patronymic both leave
        // the local at null.
        2 -> patronymic = nullableStringAdapter.fromJson(reader)
        3 -> email = nullableStringAdapter.fromJson(reader)
        4 -> tin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tin", "tin", reader)
        5 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        6 -> userId = nullableIntAdapter.fromJson(reader)
        7 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        8 -> addresses = userAddressStorageItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("addresses", "addresses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body that has every key except tin fails here with missingProperty for tin, even
    // if all the other values are valid.
    return ProfileStorageItem(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        surname = surname ?: throw Util.missingProperty("surname", "surname", reader),
        patronymic = patronymic,
        email = email,
        tin = tin ?: throw Util.missingProperty("tin", "tin", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        userId = userId,
        country = country ?: throw Util.missingProperty("country", "country", reader),
        addresses = addresses ?: throw Util.missingProperty("addresses", "addresses", reader)
    )
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ProfileStorageItem").append(')') }
}
