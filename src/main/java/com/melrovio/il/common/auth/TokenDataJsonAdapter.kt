/*
 * Converts TokenData to and from a JSON object with the keys version, user, shard_key and
 * expiresAt. version, user and shard_key are required and non-null, expiresAt may be null or
 * absent, and keys not in the list are skipped. The key for shardKey is snake_case, while
 * expiresAt keeps its property name as the key.
 */
package com.melrovio.il.common.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TokenDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenData>() {

    /**
     * This order fixes the indices used in fromJson: 0 is version, 1 is user, 2 is shard_key and 3
     * is expiresAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "user", "shard_key", "expiresAt")
    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")
    /**
     * Shared by user and shard_key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "user")
    /**
     * Boxed Long, so a JSON null reads as null rather than failing.
     */
    private val expiresAtAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresAt")

    override fun fromJson(reader: JsonReader): TokenData {
        var version: Int? = null
        var user: String? = null
        var shardKey: String? = null
        var expiresAt: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                1 -> user = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                // The error message names both the property shardKey and the JSON key shard_key.
                2 -> shardKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shardKey", "shard_key", reader)
                3 -> expiresAt = expiresAtAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"version":2,"user":"u","shard_key":"s"} yields expiresAt null, while
        // leaving out shard_key throws here.
        return TokenData(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            shardKey = shardKey ?: throw Util.missingProperty("shardKey", "shard_key", reader),
            expiresAt = expiresAt
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenData?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        versionAdapter.toJson(writer.name("version"), value.version)
        stringAdapter.toJson(writer.name("user"), value.user)
        stringAdapter.toJson(writer.name("shard_key"), value.shardKey)
        // A null expiresAt is handed to the writer as a null value.
        expiresAtAdapter.toJson(writer.name("expiresAt"), value.expiresAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenData)"
}
