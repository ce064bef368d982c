package com.melrovio.il.common.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Converts CaptchaResponse to and from a JSON object with keys state, reason and data. The adapter
 * is typed over CaptchaResponse?, yet fromJson always returns a built object and toJson refuses a
 * null value. Only state is required: a null state throws while it is read and an absent one after
 * the object ends, while reason and data stay null when absent. toJson writes the three keys in
 * that fixed order.
 */
class CaptchaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CaptchaResponse?>() {
    override fun fromJson(reader: JsonReader): CaptchaResponse {
        var state: Int? = null
        var reason: Int? = null
        var data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = stateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                // No null check here, because reason is nullable and a JSON null simply leaves it
                // null.
                1 -> reason = reasonAdapter.fromJson(reader)
                2 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CaptchaResponse(state = state
            ?: throw Util.missingProperty("state", "state", reader), reason = reason, data = data)
    }

    override fun toJson(writer: JsonWriter, value_: CaptchaResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("reason")
        reasonAdapter.toJson(writer, value_.reason)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CaptchaResponse)"

    private val options: Options = Options.of("state", "reason", "data")

    private val stateAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

    /**
     * The boxed Integer type matches the nullable reason, unlike the primitive int used for state.
     */
    private val reasonAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "reason")

    private val dataAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "data")
}
