package app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Sends every request to the stub server (stubs/server) instead of the host the app names.
 * Active only while the system property [PROPERTY] is set (read on each request, so a server started after
 * the client was built is used too), e.g.
 * `-Dmelrovio.stubServer=http://127.0.0.1:8080`: scheme, host and port become the server's,
 * path and query stay, and the host the app named goes along in the header [ORIGINAL_HOST_HEADER].
 * Without the property the app keeps the hosts it names.
 */
class StubServerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = server() ?: return chain.proceed(request)
        val original = request.url
        val url = original.newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
        return chain.proceed(
            request.newBuilder()
                .url(url)
                .header(ORIGINAL_HOST_HEADER, original.host)
                .build()
        )
    }

    companion object {
        const val PROPERTY = "melrovio.stubServer"
        const val ORIGINAL_HOST_HEADER = "X-Original-Host"

        /** The server named by [PROPERTY] now, or null when it is not set. */
        @JvmStatic
        fun server(): HttpUrl? {
            val value = System.getProperty(PROPERTY)?.trim().orEmpty()
            if (value.isEmpty()) return null
            return value.toHttpUrlOrNull()
                ?: throw IllegalArgumentException("$PROPERTY is not an http(s) URL: $value")
        }

        /** Adds the interceptor to the builder; returns the builder. */
        @JvmStatic
        fun install(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(StubServerInterceptor())
    }
}
