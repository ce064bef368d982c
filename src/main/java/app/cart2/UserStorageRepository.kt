/*
 * Talks to a remote user-storage HTTP API to list directories, read entries and write entries, and
 * passes session cart and order data through to LocalStorage. Each network method builds a JSON
 * POST request carrying the token in an Authorization header. It then runs the request as a new
 * call and awaits the response. Finally it hands the response body and a Moshi adapter to
 * RequestExecutor.execute, which produces the typed result. The local methods make no network
 * request. No state is kept beyond the three injected dependencies, so calls need no particular
 * order.
 */
package app.cart2

import app.storage.LocalStorage
import auth.RequestExecutor
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.storages.SessionOrderData
import com.melrovio.il.storages.StorageFileResponse
import com.melrovio.il.storages.StorageGet
import com.melrovio.il.storages.StorageInfoResponse
import com.melrovio.il.storages.StorageProductInCartItem
import com.melrovio.il.storages.StorageSetItem
import com.melrovio.il.storages.StorageStateResponse
import app.network.await
import app.network.responseBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.connection.RealCall

class UserStorageRepository(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val localStorage: LocalStorage
) {
    //List
    fun buildListRequest(token: String, path: String): Request {
        // The body is built by string interpolation rather than Moshi, so the caller's path
        // appears as given in the single path field.
        val body = "{ \"path\": \"$path\" }"

        // All three list lookups share this endpoint, and only the path in the body selects the
        // directory.
        return Request.Builder()
            .url("https://user-storage.market.example/api/v1/list")
            .header("Authorization", "Bearer: $token")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
    }

    //list/'PathAndID'
    suspend fun getCartDirectoryData(
        token: String,
        productID: Int
    ): StorageInfoResponse {
        // Targets one product's subdirectory. For productID 42 the path is a slash, then the cart
        // directory's path, then a slash and 42.
        val request = buildListRequest(
            token = token,
            path = "/${StorageDirectory.Cart.path()}/$productID",
        )
        // A fresh call is created for each request. await suspends until the response arrives, and
        // RequestExecutor.execute decodes its body with the StorageInfoResponse adapter.
        val call = RealCall(client, request, forWebSocket = false)
        return (RequestExecutor.execute(
            response = call.await().responseBody,
            adapter = moshi.adapter(StorageInfoResponse::class.java)
        ))
    }

    //list/cart
    suspend fun getCartsStorageData(token: String): StorageInfoResponse {
        // Same flow as the per-product lookup, but lists the whole cart directory instead of one
        // product's entry.
        val request = buildListRequest(
            token = token,
            path = "/${StorageDirectory.Cart.path()}",
        )
        val call = RealCall(client, request, forWebSocket = false)
        return (RequestExecutor.execute(
            response = call.await().responseBody,
            adapter = moshi.adapter(StorageInfoResponse::class.java)
        ))
    }

    //list/orders
    suspend fun getOrdersStorageData(token: String): StorageInfoResponse {
        // Lists the orders directory. The response is held in a local before its body is read,
        // which gives the same result as the cart lookups.
        val request = buildListRequest(
            token = token,
            path = "/${StorageDirectory.Orders.path()}",
        )
        val call = RealCall(client, request, forWebSocket = false)
        val response = call.await()
        return (RequestExecutor.execute(
            response = response.responseBody,
            adapter = moshi.adapter(StorageInfoResponse::class.java)
        ))
    }

    //get
    private fun buildGetRequest(
        token: String,
        storageGetList: List<StorageGet>
    ): Request {
        // A parameterized List<StorageGet> type lets Moshi serialize the whole list as one JSON
        // array instead of a single object.
        val requestAdapter =
            moshi.adapter<List<StorageGet>>(Types.newParameterizedType(List::class.java, StorageGet::class.java))
        val body = requestAdapter.toJson(storageGetList)

        return Request.Builder()
            .url("https://user-storage.market.example/api/v1/data/get")
            .header("Authorization", "Bearer: $token")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
    }

    //get
    suspend fun getData(
        token: String,
        storageGetList: List<StorageGet>
    ): StorageFileResponse {
        // Sends every requested key in one POST and decodes the combined reply as a single
        // StorageFileResponse.
        val request = buildGetRequest(
            token = token,
            storageGetList = storageGetList,
        )
        val call = RealCall(client, request, forWebSocket = false)
        val response = call.await()
        return (RequestExecutor.execute(
            response = response.responseBody,
            adapter = moshi.adapter(StorageFileResponse::class.java)
        ))
    }

    //set
    private fun buildSetRequest(
        token: String,
        storageSetItemList: List<StorageSetItem>
    ): Request {
        // Mirrors buildGetRequest but with StorageSetItem elements, posting the array to the set
        // endpoint.
        val requestAdapter =
            moshi.adapter<List<StorageSetItem>>(Types.newParameterizedType(List::class.java, StorageSetItem::class.java))
        val body = requestAdapter.toJson(storageSetItemList)

        return Request.Builder()
            .url("https://user-storage.market.example/api/v1/data/set")
            .header("Authorization", "Bearer: $token")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
    }

    //set
    suspend fun setData(
        token: String,
        storageSetItemlist: List<StorageSetItem>
    ): StorageStateResponse  {
        // Writes all items in one request. The reply is parsed as StorageStateResponse, not as
        // file data.
        val request = buildSetRequest(
            token = token,
            storageSetItemList = storageSetItemlist)
        val call = RealCall(client, request, forWebSocket = false)
        val response = call.await()
        return (RequestExecutor.execute(
            response = response.responseBody,
            adapter = moshi.adapter(StorageStateResponse::class.java)
        ))
    }

    /**
     * Each item list is copied into a new mutable list, so callers receive lists separate from the
     * ones LocalStorage returned, although the declared type exposes them read-only.
     */
    suspend fun getLocalCartData(): Map<String, List<StorageProductInCartItem>> {
        return localStorage.getSessionCartData()
            .mapValues { (_, items) ->
                items.toMutableList()
            }
    }

    /**
     * Hands the whole map to LocalStorage in one call, with no request to the remote storage.
     */
    suspend fun saveLocalCartData(data: Map<String, List<StorageProductInCartItem>>) {
        localStorage.saveSessionCartData(data)
    }


    /**
     * Session orders are read from LocalStorage only, independently of the remote orders directory
     * listed above.
     */
    suspend fun getSessionOrders(): List<SessionOrderData> {
        return localStorage.getSessionOrderData()
    }

    /**
     * Saves the full order list in one call, the counterpart of getSessionOrders.
     */
    suspend fun saveSessionOrders(orders: List<SessionOrderData>) {
        localStorage.saveSessionOrderData(orders)
    }
}
