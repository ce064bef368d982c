package app.signin

import app.network.await
import app.network.readBody
import auth.RequestExecutor
import com.melrovio.il.common.auth.CaptchaRequest
import com.melrovio.il.common.auth.CaptchaResponse
import com.melrovio.il.common.auth.ConfirmCodeRequest
import com.melrovio.il.common.auth.IdentificationResponse
import com.melrovio.il.common.auth.SendCodeRequest
import com.melrovio.il.common.auth.SendCodeResponse
import com.melrovio.il.common.auth.TokenResponse
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sign-in by a code sent to a phone or an e-mail address: captcha for the contact, send the code,
 * confirm it (which gives a signature), then identification with that signature gives the account
 * token. Same server and header form as AuthRepository's slide and upgrade.
 */
class SignInRepository(
    private val client: OkHttpClient,
    private val moshi: Moshi,
) {
    suspend fun requestCaptcha(request: CaptchaRequest): CaptchaResponse =
        post("code/captcha", json(request, CaptchaRequest::class.java), null, CaptchaResponse::class.java)

    suspend fun sendCode(request: SendCodeRequest): SendCodeResponse =
        post("code/send", json(request, SendCodeRequest::class.java), null, SendCodeResponse::class.java)

    suspend fun confirmCode(request: ConfirmCodeRequest): TokenResponse =
        post("code/confirm", json(request, ConfirmCodeRequest::class.java), null, TokenResponse::class.java)

    /** phone is the signature that confirmCode gave (callers name it so). */
    suspend fun identify(phone: String): IdentificationResponse =
        post("auth/identification", "".toRequestBody(JSON), phone, IdentificationResponse::class.java)

    private fun <T> json(value: T, type: Class<T>): RequestBody =
        moshi.adapter(type).toJson(value).toRequestBody(JSON)

    private suspend fun <T> post(path: String, body: RequestBody, bearer: String?, type: Class<T>): T {
        val builder = Request.Builder().url("$BASE_URL$path").post(body)
        if (bearer != null) builder.header("Authorization", "Bearer: $bearer")
        val response = client.newCall(builder.build()).await()
        return RequestExecutor.execute(response.readBody(), moshi.adapter(type))
    }

    private companion object {
        const val BASE_URL = "https://authorization.store.example/api/v2/"
        val JSON = "application/json".toMediaType()
    }
}
