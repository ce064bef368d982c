/*
 * Fetches one product's reviews over HTTP and decodes them into a FeedbackResponse. getFeedback
 * builds a call for a JSON URL containing the id, suspends until the response arrives, then
 * returns what RequestExecutor.execute yields from the body text and a Moshi adapter.
 */
package app.feedback.interactor

import auth.RequestExecutor
import com.squareup.moshi.Moshi
import com.melrovio.il.screens.feedback.FeedbackResponse
import app.network.awaitResponse
import app.network.bodyString
import app.network.requestOf
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealCall

class FeedbackRepository(
    private val httpClient: OkHttpClient,
    private val moshi: Moshi
) {

    suspend fun getFeedback(feedbackId: Int): FeedbackResponse {
        // The third argument is OkHttp's forWebSocket flag, false here for a plain HTTP call.
        val response = RealCall(
            httpClient,
            "https://feedbacks.example/ru-feedbacks/$feedbackId.json".requestOf(),
            false
        ).awaitResponse()

        return RequestExecutor.execute(
            response.bodyString(),
            moshi.adapter(FeedbackResponse::class.java)
        )
    }

}
