@file:JvmName("OkHttpExt")

package app.network

import app.http.CallbackAdapter
import app.network2.HttpException
import app.util2.OkHttpStackRecorderConfig
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

// The app's suspend helpers over OkHttp: run a call without blocking, take the body of a
// successful response, build plain GET requests and parse a body with a Moshi adapter.

/**
 * Enqueues the call and suspends until OkHttp answers. Any status code resumes with the response;
 * a network failure resumes with the IOException. Cancelling the coroutine cancels the call. With
 * the stack recorder on (system property com.melrovio.coroutines.okhttp.stackrecorder=on) the
 * failure is reported from an exception created here, so the stack shows who awaited.
 */
suspend fun Call.await(): Response {
    val callStack = if (OkHttpStackRecorderConfig.stackRecorderEnabled) IOException() else null
    return suspendCancellableCoroutine { continuation ->
        enqueue(CallbackAdapter(continuation, callStack))
        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (ignored: Throwable) {
            }
        }
    }
}

suspend fun Call.awaitResponse(): Response = await()

suspend fun Call.executeSuspend(): Response = await()

/** The body of a 2xx response; any other status throws [HttpException] carrying the response. */
fun Response.bodyOrThrow(): ResponseBody {
    if (!isSuccessful) throw HttpException(this)
    return body ?: throw IOException("Response without a body: $this")
}

fun Response.requireBody(): ResponseBody = bodyOrThrow()

fun Response.requireResponseBody(): ResponseBody = bodyOrThrow()

fun Response.readBody(): ResponseBody = bodyOrThrow()

fun Response.bodyString(): ResponseBody = bodyOrThrow()

fun Response.getBody(): ResponseBody = bodyOrThrow()

fun Response.responseBody(): ResponseBody = bodyOrThrow()

val Response.responseBody: ResponseBody
    get() = bodyOrThrow()

fun responseBodyOf(response: Response): ResponseBody = response.bodyOrThrow()

/** A plain GET request for the URL. */
fun createRequest(url: String): Request = Request.Builder().url(url).build()

fun newRequest(url: String): Request = createRequest(url)

fun buildRequest(url: String): Request = createRequest(url)

fun buildGetRequest(url: String): Request = createRequest(url)

fun httpRequest(url: String): Request = createRequest(url)

fun String.toRequest(): Request = createRequest(this)

fun String.requestOf(): Request = createRequest(this)

val String.url: Request
    get() = createRequest(this)

/** Reads the whole body and parses it; a JSON null throws instead of being returned. */
fun <T> parseJson(body: ResponseBody, adapter: JsonAdapter<T>): T =
    checkNotNull(adapter.fromJson(body.string())) { "JSON null where a value was expected" }

fun <T> execute(body: ResponseBody, adapter: JsonAdapter<T>): T = parseJson(body, adapter)

fun <T> calc(body: ResponseBody, adapter: JsonAdapter<T>): T = parseJson(body, adapter)

@JvmName("parseWith")
fun <T> ResponseBody.execute(adapter: JsonAdapter<T>): T = parseJson(this, adapter)

/** The body of a 2xx response; any other status throws [HttpException]. */
fun Response.withCheck(): ResponseBody = bodyOrThrow()

/** Reads the whole body as JSON with the adapter; a JSON null throws. */
fun <T> ResponseBody.parse(adapter: JsonAdapter<T>): T = parseJson(this, adapter)
