/*
 * Fetches one rid's status list with OkHttp and parses the response body as a JSON array of
 * DeliveryStatus with Moshi.
 */
package app.deliverydetails

import app.network.executeSuspend
import app.network.newRequest
import app.network.responseBodyOf
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.screens.deliverydetails.DeliveryStatus
import okhttp3.OkHttpClient

class DeliveryDetailsRepository(
    private val client: OkHttpClient,
    private val moshi: Moshi
) {

    suspend fun getDeliveryStatuses(rid: String, userId: String): List<DeliveryStatus> {
        val request = newRequest("https://status-tracker.example/api/v2/rid/$rid?user_id=$userId")

        val call = client.newCall(request)
        val response = call.executeSuspend()

        with(responseBodyOf(response)) {
            // A parameterized List<DeliveryStatus> type is needed because List::class.java alone
            // loses the element type; the !! turns a JSON null body into a NullPointerException
            // that reaches the caller.
            return moshi.adapter<List<DeliveryStatus>>(Types.newParameterizedType(List::class.java, DeliveryStatus::class.java)).fromJson(
                string()
            )!!
        }
    }
}
