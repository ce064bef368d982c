/*
 * Serializes a value into an OkHttp JSON request body. The bytes are built once and shared by
 * contentLength and writeTo, so both calls agree.
 */
package app.analytics3

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A request body that writes value as JSON with the given serializer.
 */
class JsonBody<T>(
    private val value: T,
    private val serializer: SerializationStrategy<T>
) : RequestBody() {
    /**
     * Built on first access, so an encoding failure is thrown from whichever of contentLength or
     * writeTo runs first.
     */
    private val bytes: ByteArray by lazy { Json.encodeToString(serializer, value).toByteArray(Charsets.UTF_8) }

    override fun contentType(): MediaType = "application/json; charset=utf-8".toMediaType()

    override fun contentLength(): Long = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes)
    }
}
