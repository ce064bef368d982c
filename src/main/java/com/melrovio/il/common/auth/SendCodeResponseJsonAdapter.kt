/*
 * Converts SendCodeResponse to and from a JSON object with the keys state, ttl and reason.
 * fromJson requires state and lets ttl and reason be null or missing. Unknown keys are skipped,
 * and toJson writes all three keys in order.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SendCodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendCodeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("state", "ttl", "reason")
    private val stateAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")
    /**
     * Boxed Float, so a JSON null ttl reads as null, and a number such as 30 reads as 30.0f.
     */
    private val ttlAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "ttl")
    /**
     * Boxed Integer for the same reason, unlike the primitive stateAdapter above.
     */
    private val reasonAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): SendCodeResponse {
        var state: Int? = null
        var ttl: Float? = null
        var reason: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null state is rejected here, and a missing one is caught after the loop.
                0 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> ttl = ttlAdapter.fromJson(reader)
                2 -> reason = reasonAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"state":0,"ttl":60} gives state 0, ttl 60.0 and reason null.
        return SendCodeResponse(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            ttl = ttl,
            reason = reason
        )
    }

    override fun toJson(writer: JsonWriter, value: SendCodeResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        stateAdapter.toJson(writer.name("state"), value.state)
        ttlAdapter.toJson(writer.name("ttl"), value.ttl)
        reasonAdapter.toJson(writer.name("reason"), value.reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendCodeResponse)"
}
