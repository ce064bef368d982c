/*
 * Turns sign-in repository responses, which carry a numeric state and reason, into sealed outcomes
 * for the presentation layer: captcha requests, code sending, code confirmation and
 * identification. A state of 0 takes the first branch in each mapping, and other results mostly
 * become an Invalid message built by signInTransformer.errorMessageFor from the reason. Successful
 * identification also writes the customer id into stored user data through authUseCase.
 * lastUpdated is plain shared state that updatedAt sets and callers read.
 */
package app.signin

import app.entercode.AuthResult
import app.prefs.AppPreferences
import app.util2.ValidationResult
import auth.AuthUseCase
import auth.ConfirmationChannel
import com.melrovio.il.common.auth.CaptchaRequest
import com.melrovio.il.common.auth.ConfirmCodeRequest
import com.melrovio.il.common.auth.SendCodeRequest
import com.melrovio.il.common.auth.AccountData
import com.melrovio.il.common.auth.customerId
import app.signin.SignInOutcome.Message
import app.signin.SignInOutcome.Failed
import app.signin.CodeSendState.Cooldown
import app.signin.CodeSendState.Error
import app.signin.CodeSendState.Sent
import app.signin.AuthOutcome.Authorized
import kotlin.math.roundToInt

/**
 * Interactor exposing high level sign-in operations used by the presentation layer.
 */
class SignInInteractor(
    private val repository: SignInRepository,
    val signInTransformer: IdentificationParser,
    private val authUseCase: AuthUseCase,
    private val appPreferences: AppPreferences,
) {

    /**
     * Requests captcha challenge describing which captcha should be shown.
     */
    suspend fun requestCaptchaUrl(
        contact: String,
        channel: ConfirmationChannel
    ): SignInOutcome {
        val method = channel.getMethodName()
        val response = repository.requestCaptcha(
            CaptchaRequest(
                contact = contact,
                authMethod = method,
                width = 260,
                height = 80
            )
        )
        // Only state 0 yields Message with the response data; any other state becomes Failed
        // carrying the reason's error text.
        return if (response.state == 0) {
            Message(response.data!!)
        } else {
            Failed(ValidationResult.Invalid(signInTransformer.errorMessageFor(response.reason)))
        }
    }

    /**
     * Continues confirmation flow using the provided captcha value.
     */
    suspend fun sendCode(
        contact: String,
        channel: ConfirmationChannel,
        captchaCode: String?
    ): CodeSendState {
        val response = repository.sendCode(
            SendCodeRequest(
                contact = contact,
                authMethod = channel.getMethodName(),
                captchaCode = captchaCode,
                lang = appPreferences.getLanguage2(),
            )
        )

        // Checks run in order, so state 0 wins over any reason. Example: state 1, reason 41, ttl
        // null gives Cooldown(0f); reason 48 gives Sent; reason 50 gives Error.
        return when {
            response.state == 0 -> Cooldown(response.ttl ?: 0f)
            response.reason == 43 || response.reason == 41 -> Cooldown(response.ttl ?: 0f)
            response.reason == 48 || response.reason == 49 -> Sent.INSTANCE
            else ->
                Error(
                    ValidationResult.Invalid(signInTransformer.errorMessageFor(response.reason))
                )
        }
    }

    @JvmField
    var lastUpdated: Long = 0L

    /** Where the stored user data (the contact last used, the customer id) is read. */
    val userDataRepository: AuthUseCase
        get() = authUseCase

    /** The cooldown the server gave, in seconds, becomes the countdown's start in milliseconds. */
    fun updatedAt(delaySeconds: Float) {
        // Rounds to whole seconds first, then scales: 2.4 becomes 2 and then 2000; the
        // multiplication is done in Int before widening to Long.
        lastUpdated = (delaySeconds.roundToInt() * 1000).toLong()
    }
    /**
     * Reads the stored user data and writes back a copy in which only customerId changes.
     */
    suspend fun updateUserId(authorized: Authorized) {
        authUseCase.updateUserData(
            authUseCase.getUserData().copy(
                customerId = authorized.tokenData.customerId
            )
        )
    }

    suspend fun identification(contact: String): AuthOutcome =
        signInTransformer
            .parseIdentification(
                repository.identify(phone = contact)
            ).also {
                // Only Authorized outcomes touch stored data; also returns the parsed outcome
                // unchanged either way.
                if (it is Authorized)
                    updateUserId(it)
            }

    /** Identification with the signature that a confirmed code gave. */
    suspend fun processSignIn(signature: String): AuthOutcome = identification(signature)

    /** Signs the account in: saved, and the account and auth-state flows emit it. */
    suspend fun saveAccountData(accountData: AccountData) = authUseCase.login(accountData)

    /**
     * State 0 with a signature gives AuthResult.Error holding that signature; state 0 without one,
     * or any other state, gives AuthResult.Success wrapping the reason's Invalid message.
     */
    suspend fun confirmCode(contact: String, method: ConfirmationChannel, code: Int): AuthResult =
        repository.confirmCode(
            ConfirmCodeRequest(
                contact = contact,
                authMethod = method.getMethodName(),
                code = code
            )
        ).let { confirmCodeResponse ->
            if (confirmCodeResponse.state == 0) {
                confirmCodeResponse
                    .signature
                    ?.let { AuthResult.Error(it) }
                    ?: AuthResult.Success(
                        ValidationResult.Invalid(signInTransformer.errorMessageFor(confirmCodeResponse.reason))
                    )
            } else {
                AuthResult.Success(
                    ValidationResult.Invalid(signInTransformer.errorMessageFor(confirmCodeResponse.reason))
                )
            }
        }
}
