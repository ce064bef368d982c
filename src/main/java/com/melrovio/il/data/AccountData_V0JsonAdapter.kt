/*
 * Reads and writes AccountData_V0 as a JSON object with the keys email, phone and tokenData. Both
 * string fields share one nullable String adapter, while tokenData goes to the adapter Moshi
 * supplies for TokenData_V0. On reading, unknown keys are skipped and email and phone stay null
 * when absent. tokenData must appear and be non-null, or a Moshi error is thrown.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class AccountData_V0JsonAdapter(moshi: Moshi) : JsonAdapter<AccountData_V0>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "phone", "tokenData")

  /**
   * Reused for both email and phone; nulls pass through in both directions.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

  private val tokenDataAdapter: JsonAdapter<TokenData_V0> =
      moshi.adapter(TokenData_V0::class.java, emptySet(), "tokenData")

  override fun toString(): String = "GeneratedJsonAdapter(AccountData_V0)"

  override fun toJson(writer: JsonWriter, value: AccountData_V0?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("tokenData")
    tokenDataAdapter.toJson(writer, value.tokenData)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AccountData_V0 {
    var email: String? = null
    var phone: String? = null
    var tokenData: TokenData_V0? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> email = stringAdapter.fromJson(reader)
        1 -> phone = stringAdapter.fromJson(reader)
        // tokenData is the only required key. A JSON null fails here, while an absent key fails at
        // construction below.
        2 -> tokenData = tokenDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenData", "tokenData", reader)
      }
    }
    reader.endObject()
    return AccountData_V0(
        email = email,
        phone = phone,
        tokenData = tokenData ?: throw Util.missingProperty("tokenData", "tokenData", reader)
    )
  }
}
