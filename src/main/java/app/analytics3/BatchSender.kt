/*
 * Posts a BatchModel as a JSON body to the given URL with the given headers through OkHttp,
 * suspending the coroutine until the call finishes and returning only the HTTP status code.
 */
package app.analytics3

import app.image.ContinuationCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import ru.melrovio.analytics.api.BatchModel

class BatchSender(
    private val client: OkHttpClient
) {
    suspend fun send(url: String, model: BatchModel, headers: Map<String, String>): Int {
        val request = Request.Builder()
            .url(url)
            .method("POST", JsonBody(model, BatchModel.serializer()))
            .headers(headers.toHeaders())
            .build()
        // The call is built straight from the client and request; false marks it as an ordinary
        // call, not a web socket.
        val call = RealCall(client, request, false)
        // Suspends until the enqueued call completes; cancelling the coroutine also cancels the
        // HTTP call through the same callback.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            val callback = ContinuationCallback(call, continuation)
            call.enqueue(callback)
            continuation.invokeOnCancellation { callback.invoke(it) }
        }
        // use closes the response after reading the code; the body is never read.
        return response.use { it.code }
    }
}
