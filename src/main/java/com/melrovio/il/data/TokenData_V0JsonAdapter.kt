/*
 * Converts TokenData_V0 to and from a JSON object with the keys "token" and "expires_at", handing
 * each value to a String or Long adapter that is fetched from Moshi once at construction. Writing
 * always emits both keys in that order. Reading accepts them in any order, skips unknown keys, and
 * throws if either key is null or absent.
 */
package com.melrovio.il.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TokenData_V0JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenData_V0>() {
    /**
     * The order of these names sets what selectName returns: 0 for "token" and 1 for "expires_at",
     * which must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "expires_at")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "token")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "expiresAt")

    override fun toJson(writer: JsonWriter, value: TokenData_V0?) {
        // A null value cannot be written here; nullable fields need the adapter wrapped with
        // nullSafe().
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, v.token)
        writer.name("expires_at")
        longAdapter.toJson(writer, v.expiresAt)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TokenData_V0 {
        // These stay null until their key is read; if a key repeats, the last value wins.
        var token: String? = null
        var expiresAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once, naming both the property and the JSON
                    // key, instead of falling through to the missing-key check below.
                    token = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "token", "token",
                        reader
                    )
                }

                1 -> {
                    expiresAt = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "expiresAt", "expires_at",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the value before the
                    // next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, after the object has closed; for example
        // {"token":"a"} fails on expiresAt.
        return TokenData_V0(
            token = token ?: throw missingProperty("token", "token", reader),
            expiresAt = expiresAt ?: throw missingProperty("expiresAt", "expires_at", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TokenData_V0)"
    }
}
