/*
 * Runs the card-link flow for the view model: it shows progress, parses the "MM/YY" expiry, asks
 * the use case to link the card and turns the outcome into a one-off event. A redirect keeps the
 * progress showing and saves its tag in cardNumber, which viewModelCheckStatus later uses as the
 * order id. A failure, a cancellation or any exception brings the button back.
 */
package app.seldevo

import app.payment.PaymentResult
import app.payment.PaymentResult2
import app.ui.LoadingMode
import app.util.digitsOnly

internal suspend fun SeldeVoViewModel.viewModelLinkCard(
    month: String,
    number: String,
    cvc: String
) {
    // Cleared first so that a failed attempt never leaves an earlier order id to be checked.
    cardNumber = null
    state = state.copy(
        buttonState = LoadingMode.PROGRESS
    )
    stateLiveData.value = state
    // request card linking
    try {
        // For "07/27" this gives month "07" and year "2027". Input without a slash makes split[1]
        // throw, and the catch below reports that as an error.
        val split = month.split("/")
        val expMonth = split[0]
        val expYear = "20${split[1]}"
        val seldeVoDataModel = SeldeVoDataModel(number.digitsOnly(), expMonth.digitsOnly(), expYear.digitsOnly(), cvc.digitsOnly())
        val result = seldeVoUseCase.linkCard(seldeVoDataModel)
        when (result) {
            is PaymentResult2.Redirect -> {
                val orderId = result.tag
                cardNumber = orderId
                events.value = PaymentResult.Redirect(
                    redirectUrl = result.redirectUrl,
                    transactionStatusUrl = result.successUrl,
                    ch3dsFailedUrl = result.failedUrl,
                )
            }
            is PaymentResult2.Failure -> {
                events.value = PaymentResult.Error(seldeVoUseCase.getErrorMessage(result.cause))
                state = state.copy(
                    buttonState = LoadingMode.BUTTON
                )
                stateLiveData.value = state
            }
            is PaymentResult2.Cancelled -> {
                // A cancelled link ends the flow quietly with Finished instead of an error
                // message.
                events.value = PaymentResult.Finished
                state = state.copy(
                    buttonState = LoadingMode.BUTTON
                )
                stateLiveData.value = state
            }
        }
    } catch (e: Exception) {
        events.value = PaymentResult.Error(seldeVoUseCase.getErrorMessage(e))
        state = state.copy(
            buttonState = LoadingMode.BUTTON
        )
        stateLiveData.value = state
    }
}

/**
 * The link started from a click handler: a coroutine block that links the card [number] with the
 * expiry [month] ("MM/YY") and [cvc]. The completion argument is unused (the block gets its own).
 */
class ViewModelLinkCardContinuation(
    private val viewModel: SeldeVoViewModel,
    private val number: String,
    private val month: String,
    private val cvc: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is not used, and the fields are passed in the extension's order of month, number
     * and cvc.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.viewModelLinkCard(month, number, cvc)
    }
}
