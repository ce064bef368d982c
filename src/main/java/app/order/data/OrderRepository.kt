/*
 * Combines remote order calls with local order storage. The three network methods build an OkHttp
 * request, send it through the suspending await extension, pass the response through bodyOrThrow
 * and decode the JSON with Moshi. The status and tracking calls decode through
 * RequestExecutor.execute. The two reads from LocalStorage turn any exception into an empty list
 * or map, while saveOrders serializes the orders to JSON and writes them to orders.txt.
 */
package app.order.data

import app.network.await
import app.network.bodyOrThrow
import auth.RequestExecutor
import app.storage.LocalStorage
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.OrderProductStatusTracker
import com.melrovio.il.screens.order.OrderStatus
import com.melrovio.il.screens.order.OrderTrackingInfo
import com.melrovio.il.screens.order.data.models.OrderProductsStatusTrackerRequestBody
import com.melrovio.il.screens.order.data.models.OrderStatusDataResponse
import com.melrovio.il.screens.order.data.models.OrderStatusRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OrderRepository constructor(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    val localStorage: LocalStorage
) {
    /**
     * Serializes the body to JSON and POSTs it, passing userId only in the query string; the reply
     * must be a JSON array, and a null decode result throws through the !! assertion.
     */
    suspend fun getOrderProductsStatusTracker(userId: String, body: OrderProductsStatusTrackerRequestBody): List<OrderProductStatusTracker> {
        val content = moshi.adapter(OrderProductsStatusTrackerRequestBody::class.java).toJson(body)
        val requestBody = content.toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://status-tracker.shop.example/api/v2/last-status?user_id=$userId")
            .header("Client-Version", "Android 1.3.93")
            .method("POST", requestBody)
            .build()

        val response = client.newCall(request).await()
        val responseBody = response.bodyOrThrow()
        // The parameterized type gives Moshi the element class, which List::class.java alone loses
        // to erasure.
        return moshi.adapter<List<OrderProductStatusTracker>>(Types.newParameterizedType(List::class.java, OrderProductStatusTracker::class.java))
            .fromJson(responseBody.source())!!
    }
    
    suspend fun getOrderStatus(token: String?, body: OrderStatusRequestBody): List<OrderStatus> {
        val content = moshi.adapter(OrderStatusRequestBody::class.java).toJson(body)
        val requestBody: RequestBody = content.toRequestBody("application/json".toMediaType())
        val requestBuilder = Request.Builder()
            .url("https://orders-stat.shop.example/api/v2/orders_stat")
            .header("Client-Version", "Android 1.3.93")
        // A null token sends the request without an Authorization header rather than failing.
        if (token != null) {
            requestBuilder.header("Authorization", "Bearer $token")
        }
        val request = requestBuilder.method("POST", requestBody).build()
        val response = client.newCall(request).await()

        val responseBody = response.bodyOrThrow()
        // Only the data list inside the OrderStatusDataResponse wrapper is returned.
        return RequestExecutor.execute(responseBody, moshi.adapter(OrderStatusDataResponse::class.java)).data
    }
    
    suspend fun getOrderTrackingInfo(orderId: String, customerId: String): OrderTrackingInfo {
        val request = Request.Builder()
            .url("https://orders-api.shop.example/api/v1/order?id=$orderId&customer=$customerId")
            .build()
        val response = client.newCall(request).await()
        val responseBody = response.bodyOrThrow()
        return RequestExecutor.execute(responseBody, moshi.adapter(OrderTrackingInfo::class.java))
    }
    
    /**
     * Any storage failure, not only a missing file, comes back as an empty list, so callers see no
     * orders instead of an error.
     */
    suspend fun getOrders(): List<OrderModel> {
        return try {
            localStorage.getOrders()
        } catch (e: Exception) {
            ArrayList()
        }
    }
    
    suspend fun getTrackingInfoCache(): Map<String, OrderTrackingInfo> {
        return try {
            localStorage.getTrackingInfo()
        } catch (e: Exception) {
            mapOf()
        }
    }
    
    suspend fun saveOrders(orders: List<OrderModel>) {
        // Uses the storage's own Moshi instance with the same List<OrderModel> type, so the JSON
        // follows LocalStorage's adapters rather than this repository's.
        val responseString = localStorage.moshi.adapter<List<OrderModel>>(Types.newParameterizedType(List::class.java, OrderModel::class.java)).toJson(orders)
        localStorage.writeFile("orders.txt", responseString)
    }
}
