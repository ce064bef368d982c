/*
 * Fetches a payment public key with the injected OkHttp client and returns the whole response body
 * as a plain string.
 */
package app.cart.data

import app.network.await
import okhttp3.OkHttpClient
import okhttp3.Request

class PublicKeyRepository constructor(
    private val client: OkHttpClient,
    
) {
    
    suspend fun getPaymentPublicKey(): String {
            val request = Request.Builder()
                .url("https://pay.example/api/v1/public_key")
                .build()
            
            val response = client.newCall(request).await()
            return response.body!!.string()
        }
}
