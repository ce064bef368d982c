/*
 * Fetches the force-update configuration from a fixed URL. It runs an OkHttp call on the given
 * client, suspends until the response arrives, and parses the body with a Moshi adapter. Any
 * exception reaches the caller.
 */
package app.main2

import app.network.await
import app.network.createRequest
import app.network.readBody
import app.network.parseJson
import com.squareup.moshi.Moshi
import com.melrovio.il.screens.main.fragment.ForceUpdateModel
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealCall

class MainRepository(val httpClient: OkHttpClient, val moshi: Moshi) {
    suspend fun getMinimalAppVersion(): ForceUpdateModel {
        val returnsValue = "https://static.storefront.example/configuration/android/v1.json"

        val request = createRequest(
            url = returnsValue
        )
        // The false argument is OkHttp's forWebSocket flag, so this is a plain HTTP call.
        val call = RealCall(
            httpClient,
            request,
            false
        )
        val response = call.await()
        val body = response.readBody()
        return parseJson(body, moshi.adapter(ForceUpdateModel::class.java))
    }
}
