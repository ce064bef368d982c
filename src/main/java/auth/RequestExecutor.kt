package auth

import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody

object RequestExecutor {
    /**
     * Returns whatever adapter.fromJson gives for body.string(); a null result throws NullPointerException
     * instead of being returned.
     */
    @JvmStatic
    fun <T> execute(response: ResponseBody, adapter: JsonAdapter<T>): T =
        adapter.fromJson(response.string()) ?: throw NullPointerException()
}

/** The same, for callers in this package that call it unqualified. */
fun <T> execute(response: ResponseBody, adapter: JsonAdapter<T>): T = RequestExecutor.execute(response, adapter)
