package storage

import com.melrovio.il.screens.feedback.FeedbackResponse

/** In-memory cache of the reviews already loaded in this session, by product id. */
open class SignInResult {
    val responses: MutableMap<Int, FeedbackResponse> = java.util.concurrent.ConcurrentHashMap()
}
