/*
 * Converts AccountData to and from a JSON object with keys email, phone, tokenData and token,
 * using delegate adapters obtained from the Moshi passed in. fromJson accepts the keys in any
 * order, a repeated key keeps its last value, and unknown keys are skipped. email and phone may be
 * null or absent, but a null tokenData or token throws as soon as it is read, and an absent one
 * throws after the object ends. toJson writes all four keys in that fixed order.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AccountDataJsonAdapter(moshi: Moshi) : JsonAdapter<AccountData>() {
    override fun fromJson(reader: JsonReader): AccountData {
        var email: String? = null
        var phone: String? = null
        var tokenData: TokenData? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the name's position in options, 0 for email through 3 for token, or
            // -1 for a name not listed.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                1 -> phone = stringAdapter.fromJson(reader)
                2 -> tokenData = tokenDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenData", "tokenData", reader)
                3 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // On -1 the name is still unread, so both the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountData(email = email, phone = phone, tokenData = tokenData
            ?: throw Util.missingProperty("tokenData", "tokenData", reader), token = token
            ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AccountData?) {
        // Null is refused here; wrapping this adapter with nullSafe() lets a null value be written
        // as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("tokenData")
        tokenDataAdapter.toJson(writer, value_.tokenData)
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountData)"

    private val options: Options = Options.of("email", "phone", "tokenData", "token")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    private val tokenDataAdapter: JsonAdapter<TokenData> = moshi.adapter(TokenData::class.java, emptySet(), "tokenData")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
}
