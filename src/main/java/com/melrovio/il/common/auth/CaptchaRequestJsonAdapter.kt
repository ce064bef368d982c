/*
 * Converts CaptchaRequest to and from a JSON object whose authMethod property travels under the
 * key auth_method. All four fields are required: a JSON null throws while it is read, and a
 * missing key throws only after endObject, when the constructor arguments are checked. One string
 * adapter serves both contact and authMethod, and one int adapter serves both width and height.
 * toJson writes contact, auth_method, width and height in that order.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CaptchaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CaptchaRequest>() {
    override fun fromJson(reader: JsonReader): CaptchaRequest {
        var contact: String? = null
        var authMethod: String? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contact = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contact", "contact", reader)
                // Errors carry both names, so a null here reports property authMethod at JSON key
                // auth_method.
                1 -> authMethod = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("authMethod", "auth_method", reader)
                2 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)
                3 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order, so for {"contact":"x","width":1} the error
        // names authMethod, not height.
        return CaptchaRequest(contact = contact
            ?: throw Util.missingProperty("contact", "contact", reader), authMethod = authMethod
            ?: throw Util.missingProperty("authMethod", "auth_method", reader), width = width
            ?: throw Util.missingProperty("width", "width", reader), height = height
            ?: throw Util.missingProperty("height", "height", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CaptchaRequest?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contact")
        stringAdapter.toJson(writer, value_.contact)
        writer.name("auth_method")
        stringAdapter.toJson(writer, value_.authMethod)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CaptchaRequest)"

    private val options: Options = Options.of("contact", "auth_method", "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contact")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")
}
