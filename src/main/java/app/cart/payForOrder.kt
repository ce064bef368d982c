/*
 * Passes the pending transaction to the payment interactor. Any Throwable is caught and set on
 * paymentResult as Failed, named NETWORK_ERROR when isNetworkError() holds and UNKNOWN_ERROR
 * otherwise.
 */
package app.cart

import app.util.isNetworkError
import payment.PaymentError
import payment.PaymentResult
import payment.PendingTransaction

suspend fun payForOrder(viewModel: CartViewModel, params: PendingTransaction) {
    try {
        viewModel.paymentInteractor.handlePayment(params)
    } catch (e: Throwable) {
        viewModel.paymentResult.value = PaymentResult.Failed(
            if (e.isNetworkError()) PaymentError.NETWORK_ERROR.errorName
            else PaymentError.UNKNOWN_ERROR.errorName
        )
    }
}
