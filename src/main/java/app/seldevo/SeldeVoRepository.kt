/*
 * Sends card-linking payment requests and fetches transaction status and the client IP over
 * OkHttp, parsing JSON with Moshi. The country-level linkCard encrypts card fields, resolves an
 * IP, makes an order id and delegates to the lower-level linkCard. That overload puts the payment
 * model's fields into URL path segments and posts the card fields as JSON. Every request parses
 * its body through RequestExecutor.execute with a Moshi adapter.
 */
package app.seldevo

import android.util.Base64
import androidx.core.net.toUri
import app.cart.data.PublicKeyRepository
import app.checkout.Country
import app.crypto.RsaEncryptor
import app.network.await
import app.network.buildGetRequest
import app.network.requireBody
import app.payment.NativePaymentModel
import app.storage.LocalStorage
import app.util.currentTimeSeconds
import auth.RequestExecutor
import com.squareup.moshi.Moshi
import com.melrovio.il.screens.seldeVo.model.IpData
import com.melrovio.il.screens.seldeVo.model.SeldeVoDataRequestParams
import com.melrovio.il.screens.seldeVo.model.NativeOrderResponse
import com.melrovio.il.screens.seldeVo.model.TransactionStatusData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.math.BigDecimal
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID

class SeldeVoRepository(
    private val moshi: Moshi,
    private val client: OkHttpClient,
    private val localStorage: LocalStorage,
    private val publicKeyRepository: PublicKeyRepository
) {

    /**
     * Steps run in this order: encrypt, read user data for the customer id, pick the merchant,
     * resolve the IP, then build the model. Encryption and request failures propagate, while IP
     * lookup failures are absorbed.
     */
    suspend fun linkCard(cardData: SeldeVoDataModel, country: Country): NativeOrderResponse {
        val encrypted = encryptCardData(cardData)

        val userData = localStorage.getAndPutUserData()
        // The build type is fixed at compile time, so the country's merchant is used
        val merchant = if ("release" == "stage") "1" else country.merchantId()
        // The public IP from getIpAddress is preferred, and any exception switches to scanning
        // local interfaces.
        val ip = try {
            getIpAddress().ip
        } catch (e: Exception) {
            var localIp: String? = null
            try {
                // Takes the first non-loopback address whose text has no colon, which rules out
                // IPv6 forms such as fe80::1. The labelled break leaves both loops, and
                // enumeration errors are swallowed, leaving localIp null.
                loop@ for (nif in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (addr in Collections.list(nif.inetAddresses)) {
                        if (!addr.isLoopbackAddress) {
                            val host = addr.hostAddress ?: continue
                            if (!host.contains(':')) { localIp = host; break@loop }
                        }
                    }
                }
            } catch (e: Exception) {}
            // With no usable address, a fixed literal keeps the ip segment filled.
            localIp ?: "192.168.1.0"
        }
        // Keeps nine characters of a random UUID, so 123e4567-e89b-... becomes 123e4567- with its
        // first hyphen.
        val orderId = UUID.randomUUID().toString()
            .take(9)
        // merchant, user, ip, sum, currency, the order id twice, expiry
        val modelToSend = NativePaymentModel(
            merchant,
            userData.customerId,
            ip,
            BigDecimal(100),
            643,
            orderId,
            orderId,
            currentTimeSeconds() + 7200,
        )

        val cardDataRequestParams = SeldeVoDataRequestParams(
            expireMonth = encrypted.expireMonth,
            expireYear = encrypted.expireYear,
            number = encrypted.number,
            cvv = encrypted.cvv,
        )

        return linkCard(modelToSend, cardDataRequestParams)
    }

    suspend fun linkCard(
        nativePaymentModel: NativePaymentModel,
        cardData: SeldeVoDataRequestParams,
    ): NativeOrderResponse {
        // appendPath percent-encodes each value, and the path is a run of name/value segment pairs
        // from merchant through expires_at.
        val url = ("https://pay.example/").toUri().buildUpon()
            .appendPath("api")
            .appendPath("v1")
            .appendPath("tokens")
            .appendPath("payment")

            .appendPath("merchant")
            .appendPath(nativePaymentModel.merchant)
            .appendPath("user")
            .appendPath(nativePaymentModel.user)
            .appendPath("ip")
            .appendPath(nativePaymentModel.ip)
            .appendPath("sum")
            .appendPath(nativePaymentModel.sum.toString())
            .appendPath("currency")
            .appendPath(nativePaymentModel.currency.toString())
            .appendPath("link_card")
            .appendPath(nativePaymentModel.linkCard.toString())
            .appendPath("transaction")
            .appendPath(nativePaymentModel.transaction)
            .appendPath("use_3ds")
            .appendPath(nativePaymentModel.use3ds.toString())
            .appendPath("success_url")
            .appendEncodedPath(base64UrlEncode(nativePaymentModel.successUrl))
            .appendPath("fail_url")
            .appendEncodedPath(base64UrlEncode(nativePaymentModel.failUrl))
            .appendPath("expires_at")
            .appendPath(nativePaymentModel.expiresAt.toString())
            .build()
            .toString()

        val requestAdapter = moshi.adapter(SeldeVoDataRequestParams::class.java)
        val responseAdapter = moshi.adapter(NativeOrderResponse::class.java)

        // The card parameters travel only in the JSON body and never in the URL.
        val jsonString = requestAdapter.toJson(cardData)

        val jsonMediaType = "application/json".toMediaType()
        val requestBody = jsonString.toRequestBody(jsonMediaType)

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val response = client.newCall(request).await()

        // The response body is required and handed, with the adapter, to RequestExecutor.execute
        // to produce the result.
        return RequestExecutor.execute(response.requireBody(), responseAdapter)
    }

    /**
     * GETs a url supplied by the caller, so the caller picks the status endpoint, and parsing
     * follows the same path as linkCard.
     */
    suspend fun checkTransaction(url: String): TransactionStatusData {
        val request = buildGetRequest(url)
        val response = client.newCall(request).await()
        val responseAdapter = moshi.adapter(TransactionStatusData::class.java)
        return RequestExecutor.execute(response.requireBody(), responseAdapter)
    }

    /**
     * Fetches the payment public key on each call and RSA-encrypts only number and cvv. Expiry
     * month and year are copied unchanged into the new model.
     */
    suspend fun encryptCardData(cardData: SeldeVoDataModel): SeldeVoDataModel {
        val paymentKey = publicKeyRepository.getPaymentPublicKey()
        val encryptedNumber = cardData.number.let { RsaEncryptor.encrypt(it, paymentKey) }
        val encryptedCVV = cardData.cvv.let { RsaEncryptor.encrypt(it, paymentKey) }
        return SeldeVoDataModel(
            encryptedNumber,
            cardData.expireMonth,
            cardData.expireYear,
            encryptedCVV
        )
    }

    /**
     * Asks the stat endpoint for the client IP. Its exceptions propagate, and the card-linking
     * path catches them to fall back to local interfaces.
     */
    suspend fun getIpAddress(): IpData {
        val request = buildGetRequest(AUTH_API_URL)
        val response = client.newCall(request).await()
        val responseAdapter = moshi.adapter(IpData::class.java)
        return RequestExecutor.execute(response.requireBody(), responseAdapter)
    }

    /**
     * Uses - and _ instead of + and /, with no line breaks and with = padding kept, so "ab"
     * becomes YWI=. The caller inserts the result with appendEncodedPath so it is not escaped
     * again.
     */
    fun base64UrlEncode(input: String): String {
        return Base64.encodeToString(
            input.toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP
        )
    }

    companion object {
        private const val AUTH_API_URL = "https://api.example/stat/api/v1/ip"
    }
}
