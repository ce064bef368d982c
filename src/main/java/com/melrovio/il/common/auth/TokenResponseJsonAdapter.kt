/*
 * Converts TokenResponse to and from a JSON object with the keys state, signature and reason,
 * handing each value to a per-type adapter that Moshi supplies at construction. Writing always
 * emits all three keys in a fixed order. Reading accepts the keys in any order and skips unknown
 * ones. state must be present and non-null, while signature and reason may be absent or null.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenResponse>() {

    /**
     * The option indices 0, 1 and 2 match the when branches in fromJson, so reordering these names
     * changes which field each key fills.
     */
    private val options = JsonReader.Options.of("state", "signature", "reason")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "signature")

    /**
     * The boxed Int type lets a JSON null for reason read as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "reason")

    override fun toString() = "GeneratedJsonAdapter(TokenResponse)"

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        // Fails fast instead of writing a JSON null, so this adapter on its own cannot serialize a
        // missing TokenResponse.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("reason")
        nullableIntAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TokenResponse {
        var state: Int? = null
        var signature: String? = null
        var reason: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and both that name and its value
            // must be skipped to leave the reader at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    state = intAdapter.fromJson(reader)
                    // An explicit JSON null for state fails here with the key path, which is
                    // separate from the missing-key error raised at construction below.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }

                1 -> signature = stringAdapter.fromJson(reader)
                2 -> reason = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins, because each branch overwrites its
        // local variable.
        return TokenResponse(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            signature = signature,
            reason = reason,
        )
    }
}
