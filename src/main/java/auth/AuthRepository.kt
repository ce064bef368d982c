/*
 * Requests replacement auth tokens from the authorization service over OkHttp and decodes each
 * reply into an IdentificationResponse with Moshi. Both methods send a POST with an empty JSON
 * body and put the old token in the Authorization header. Each suspends on the call through await,
 * then hands the read body and the adapter to execute. The only difference between them is the
 * endpoint path: slide or upgrade.
 */
package auth

import com.squareup.moshi.Moshi
import com.melrovio.il.common.auth.IdentificationResponse
import app.network.await
import app.network.readBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class AuthRepository(
    private val client: OkHttpClient,
    private val moshi: Moshi
) {

    suspend fun refreshToken(oldToken: String?): IdentificationResponse {
        // A fresh adapter is requested from the shared Moshi instance on every call.
        val adapter = moshi.adapter(IdentificationResponse::class.java)

        // OkHttp rejects a POST without a body, so an empty one is sent.
        val emptyBody = "".toRequestBody("application/json".toMediaTypeOrNull())

        val call = client.newCall(
            Request.Builder()
                .url("https://authorization.store.example/api/v2/auth/slide")
                .header("Authorization", "Bearer: $oldToken")
                .method("POST", emptyBody)
                .build()
        )

        val response = call.await()
        return execute(response.readBody(), adapter)
    }

    suspend fun upgradeToken(oldToken: String?): IdentificationResponse {
        val adapter = moshi.adapter(IdentificationResponse::class.java)

        // An empty body is sent for the same reason as in refreshToken.
        val emptyBody = "".toRequestBody("application/json".toMediaTypeOrNull())

        val call = client.newCall(
            Request.Builder()
                .url("https://authorization.store.example/api/v2/auth/upgrade")
                .header("Authorization", "Bearer: $oldToken")
                .method("POST", emptyBody)
                .build()
        )

        val response = call.await()
        return execute(response.readBody(), adapter)
    }
}
