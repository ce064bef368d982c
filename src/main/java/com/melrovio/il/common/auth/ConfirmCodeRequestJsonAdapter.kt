/*
 * Converts ConfirmCodeRequest to and from a JSON object with the keys contact, auth_method and
 * code. fromJson gathers each known key into a local and skips unknown keys. It then builds the
 * object, and fails if any of the three keys was null or absent. toJson writes all three keys in a
 * fixed order.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ConfirmCodeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfirmCodeRequest>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is contact, 1 is
     * auth_method and 2 is code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact", "auth_method", "code")
    /**
     * This one String adapter serves both contact and auth_method.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contact")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ConfirmCodeRequest {
        var contact: String? = null
        var authMethod: String? = null
        var code: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> contact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact", "contact", reader)
                1 -> authMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authMethod", "auth_method", reader)
                2 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null. For example, {"contact":"a","code":5}
        // fails here on auth_method.
        return ConfirmCodeRequest(
            contact = contact ?: throw Util.missingProperty("contact", "contact", reader),
            authMethod = authMethod ?: throw Util.missingProperty("authMethod", "auth_method", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfirmCodeRequest?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        stringAdapter.toJson(writer.name("contact"), value.contact)
        stringAdapter.toJson(writer.name("auth_method"), value.authMethod)
        intAdapter.toJson(writer.name("code"), value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmCodeRequest)"
}
