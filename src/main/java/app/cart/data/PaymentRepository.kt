/*
 * Sends checkout requests to the orders backend and keeps pending orders in local storage. Each
 * network call picks a base URL from the build type and from whether the country is Russia. It
 * then builds an OkHttp request, adding a Bearer Authorization header only when a token is given.
 * Finally it awaits the call and passes the body text with a Moshi adapter to
 * RequestExecutor.execute. The order and status calls carry a sticker as a query parameter, and
 * getSticker requests a StickerResponse. Pending orders are written as one JSON map to
 * pending_orders.txt.
 */
package app.cart.data

import app.chooseCountry.CountryRepository
import app.checkout.Country
import app.storage.LocalStorage
import auth.RequestExecutor
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.BuildConfig
import com.melrovio.il.screens.cart.model.OrderRequest
import com.melrovio.il.screens.cart.model.OrderStatusResponse
import com.melrovio.il.screens.cart.model.StickerResponse
import com.melrovio.il.screens.order.PendingOrder
import app.network.await
import app.network.bodyString
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class PaymentRepository(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val localStorage: LocalStorage,
    private val countryInfoProvider: CountryRepository,
) {

    /**
     * There are four outcomes. Stage builds get HTTP test hosts and every other build type gets
     * HTTPS hosts, and a Russian country gets the ru host in both cases. For example, a release
     * build with a non-Russian country returns the orders host with no ru prefix.
     */
    private fun buildBaseUrl(country: Country): String {
        val isStage = BuildConfig.BUILD_TYPE == "stage"
        val isRussia = country.isRussia()

        return if (isStage) {
            if (isRussia) {
                "http://test-ru.orders.example"
            } else {
                "http://test.orders.example"
            }
        } else {
            if (isRussia) {
                "https://ru.orders.example"
            } else {
                "https://orders.example"
            }
        }
    }


    /**
     * Overwrites the whole file, so callers must pass every order they want kept, not only new
     * ones.
     */
    suspend fun savePendingOrders(orders: Map<String, PendingOrder>) {
        val adapter = localStorage.moshi.adapter<Map<String, PendingOrder>>(Types.newParameterizedType(Map::class.java, String::class.java, PendingOrder::class.java))
        localStorage.writeFile("pending_orders.txt", adapter.toJson(orders))
    }

    suspend fun getPendingOrders(): Map<String, PendingOrder> {
        return localStorage.getPendingOrder()
    }

    suspend fun createOrder(
        authHeader: String?,
        sticker: String,
        orderRequest: OrderRequest,
    ): StickerResponse {
        val json = moshi.adapter(OrderRequest::class.java).toJson(orderRequest)
        val mediaType = "application/json".toMediaType()
        val body = json.toRequestBody(mediaType)

        // The host follows the order's own countryCode, not the current country.
        val baseUrl = buildBaseUrl(countryInfoProvider.findCountry(orderRequest.order.countryCode))

        val requestBuilder = Request.Builder()
            .url("$baseUrl/api/v4/order?sticker=$sticker")
            .header("Client-Version", "Android 1.3.93")

        // With a null token, the request goes out without any Authorization header.
        if (authHeader != null) {
            requestBuilder.header("Authorization", "Bearer $authHeader")
        }

        requestBuilder.method("POST", body)

        val response = client.newCall(requestBuilder.build()).await()
        // RequestExecutor.execute turns the response body text into a StickerResponse through the
        // given adapter.
        return RequestExecutor.execute<StickerResponse>(response.bodyString(), moshi.adapter(StickerResponse::class.java))
    }

    /**
     * Identical to createOrder except for the v5 path instead of v4, so header or body changes
     * must be made in both methods.
     */
    suspend fun createOrderV5(
        authHeader: String?,
        sticker: String,
        orderRequest: OrderRequest,
    ): StickerResponse {
        val json = moshi.adapter(OrderRequest::class.java).toJson(orderRequest)
        val mediaType = "application/json".toMediaType()
        val body = json.toRequestBody(mediaType)

        val baseUrl = buildBaseUrl(countryInfoProvider.findCountry(orderRequest.order.countryCode))

        val requestBuilder = Request.Builder()
            .url("$baseUrl/api/v5/order?sticker=$sticker")
            .header("Client-Version", "Android 1.3.93")

        if (authHeader != null) {
            requestBuilder.header("Authorization", "Bearer $authHeader")
        }

        requestBuilder.method("POST", body)

        val response = client.newCall(requestBuilder.build()).await()
        return RequestExecutor.execute<StickerResponse>(response.bodyString(), moshi.adapter(StickerResponse::class.java))
    }

    suspend fun getSticker(authHeader: String?): StickerResponse {
        // Unlike the order calls, the host here follows the current country from
        // CountryRepository.
        val baseUrl = buildBaseUrl(countryInfoProvider.getCurrentCountry())

        // The builder's default method makes this a GET, and unlike the order calls it sends no
        // Client-Version header.
        val requestBuilder = Request.Builder()
            .url("$baseUrl/api/v2/stick")

        if (authHeader != null) {
            requestBuilder.header("Authorization", "Bearer $authHeader")
        }

        val response = client.newCall(requestBuilder.build()).await()
        return RequestExecutor.execute<StickerResponse>(response.bodyString(), moshi.adapter(StickerResponse::class.java))
    }

    suspend fun getOrderStatus(
        authHeader: String?,
        orderId: String,
        countryCode: String,
        sticker: String,
    ): OrderStatusResponse {
        // The host follows the given country code, so passing the order's country code reaches the
        // host the order was sent to.
        val baseUrl = buildBaseUrl(countryInfoProvider.findCountry(countryCode))

        val requestBuilder = Request.Builder()
            .url("$baseUrl/api/v3/status?id=$orderId&sticker=$sticker")

        if (authHeader != null) {
            requestBuilder.header("Authorization", "Bearer $authHeader")
        }

        val response = client.newCall(requestBuilder.build()).await()
        return RequestExecutor.execute<OrderStatusResponse>(response.bodyString(), moshi.adapter(OrderStatusResponse::class.java))
    }

    /**
     * Uses a fixed host that ignores build type and country, sends no Authorization header, and
     * returns the raw body text without parsing it.
     */
    suspend fun getPaymentPublicKey(): String {
        val requestBuilder = Request.Builder()
            .url("https://payments.example/api/v1/public_key")

        val response = client.newCall(requestBuilder.build()).await()
        return response.body!!.string()
    }
}
