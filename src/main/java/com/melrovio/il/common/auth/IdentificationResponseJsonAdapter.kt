/*
 * Reads and writes IdentificationResponse as a JSON object with the keys state, token, reason and
 * description. Only state is required and non-null. The other three accept JSON null and also stay
 * null when their key is absent, so the two cases look the same after parsing.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class IdentificationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdentificationResponse>() {

    /**
     * Indices 0 to 3 must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "token", "reason", "description")
    private val stateAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")
    /**
     * This one adapter reads both token and description, and its declared type admits null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * The boxed Integer type lets a JSON null for reason come back as null instead of failing.
     */
    private val reasonAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): IdentificationResponse {
        var state: Int? = null
        var token: String? = null
        var reason: Int? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // state goes through the primitive Int adapter, and a null is rejected here with
                // both the property name and the JSON key in the message.
                0 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> token = stringAdapter.fromJson(reader)
                2 -> reason = reasonAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"state":1} yields state 1 with token, reason and description all null,
        // while {"token":"t"} fails here because state is missing.
        return IdentificationResponse(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            token = token,
            reason = reason,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value: IdentificationResponse?) {
        // A null argument is refused outright, so callers that must write a null response need to
        // wrap this adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        stateAdapter.toJson(writer.name("state"), value.state)
        stringAdapter.toJson(writer.name("token"), value.token)
        reasonAdapter.toJson(writer.name("reason"), value.reason)
        stringAdapter.toJson(writer.name("description"), value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IdentificationResponse)"
}
