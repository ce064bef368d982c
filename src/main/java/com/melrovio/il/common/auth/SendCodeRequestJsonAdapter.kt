/*
 * Converts SendCodeRequest to and from JSON with the keys contact, auth_method, captcha_code and
 * lang. contact, auth_method and lang must be present and non-null. captcha_code may be null or
 * absent, and unknown keys are skipped. toJson writes the four keys in the same order as the
 * options list.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SendCodeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendCodeRequest>() {

    /**
     * The branch numbers in fromJson follow this order, so inserting a key here means renumbering
     * the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact", "auth_method", "captcha_code", "lang")
    /**
     * This adapter is shared by contact, auth_method and lang. It is typed non-null, so each use
     * adds its own null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contact")
    /**
     * A separate adapter typed String? so that captcha_code can hold null.
     */
    private val captchaCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "captchaCode")

    override fun fromJson(reader: JsonReader): SendCodeRequest {
        var contact: String? = null
        var authMethod: String? = null
        var captchaCode: String? = null
        var lang: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact", "contact", reader)
                1 -> authMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authMethod", "auth_method", reader)
                // There is no null check here: a JSON null and an absent captcha_code both leave
                // it null.
                2 -> captchaCode = captchaCodeAdapter.fromJson(reader)
                3 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"contact":"c","auth_method":"m","lang":"en"} builds a request with
        // captchaCode null, while dropping lang makes this step fail.
        return SendCodeRequest(
            contact = contact ?: throw Util.missingProperty("contact", "contact", reader),
            authMethod = authMethod ?: throw Util.missingProperty("authMethod", "auth_method", reader),
            captchaCode = captchaCode,
            lang = lang ?: throw Util.missingProperty("lang", "lang", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendCodeRequest?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        stringAdapter.toJson(writer.name("contact"), value.contact)
        stringAdapter.toJson(writer.name("auth_method"), value.authMethod)
        // With a null captchaCode, whether the key is written at all depends on the writer's
        // serializeNulls setting.
        captchaCodeAdapter.toJson(writer.name("captcha_code"), value.captchaCode)
        stringAdapter.toJson(writer.name("lang"), value.lang)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendCodeRequest)"
}
