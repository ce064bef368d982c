/*
 * Asks the sign-in interactor on the IO dispatcher for a captcha URL and posts the outcome to
 * events, first setting uiState to Sentinel.Instance. A thrown exception becomes
 * SignInOutcome.Failed carrying the network-error string for network errors, otherwise the generic
 * error string. The class wraps this as a suspend block that takes a CoroutineScope.
 */
package app.entercode

import androidx.lifecycle.viewModelScope
import app.checkout.Sentinel
import app.signin.SignInOutcome
import app.util.isNetworkError
import app.util2.ValidationResult
import com.melrovio.il.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun EnterCodeViewModel.requestCaptchaCoroutine() {
    viewModelScope.launch {
        uiState.value = Sentinel.Instance
        try {
            val outcome = withContext(dispatchersProvider.ioDispatcher) {
                signInInteractor.requestCaptchaUrl(contact, authMethod)
            }
            events.value = outcome
        } catch (e: Exception) {
            val messageRes = if (e.isNetworkError()) R.string.error_network else R.string.error
            events.value = SignInOutcome.Failed(
                ValidationResult.Invalid(stringResources.getString(messageRes))
            )
        }
    }
}

/**
 * A new captcha for a resend, as a coroutine block (the captcha dialog's refresh launches it so).
 * The completion argument is unused.
 */
class RequestCaptchaCoroutine(
    private val viewModel: EnterCodeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The call starts its own coroutine in viewModelScope, so invoke returns without waiting for
     * the request and ignores the scope it is given.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.requestCaptchaCoroutine()
    }
}
