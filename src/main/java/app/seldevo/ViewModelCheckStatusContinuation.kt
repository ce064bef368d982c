/*
 * Checks the pending order's status, raising a checking flag in the UI state while the use case
 * runs, then emits the result as an event.
 */
package app.seldevo

import app.payment.PaymentResult
import app.ui.LoadingMode

internal suspend fun SeldeVoViewModel.viewModelCheckStatus() {
    // cardNumber holds the order id saved from the last redirect. Without it the result is an
    // immediate error.
    val orderId = cardNumber
    state = state.copy(
        isCheckingTransaction = true
    )
    stateLiveData.value = state
    val result = if (orderId == null) PaymentResult.Error(
        seldeVoUseCase.getErrorMessage(null)
    ) else seldeVoUseCase.checkTransactionStatus(orderId)
    events.value = result
    state = state.copy(
        buttonState = LoadingMode.BUTTON,
        isCheckingTransaction = false
    )
    stateLiveData.value = state
}
