/*
 * Starts payment for a checkout that has already passed validation. The account token is read on
 * the IO dispatcher. In a restricted country a missing token ends the flow with an auth-required
 * failure published to the payments data store. Otherwise a Pending result is posted and a pending
 * transaction is created from the token and checkout data. The card's payment type then picks the
 * route: CARD launches PayForOrderCoroutine, GOOGLE_PAY requests payment from the service, and
 * other types do nothing further.
 */
package app.cart

import androidx.lifecycle.viewModelScope
import payment.PaymentError
import payment.PaymentResult
import payment.PendingTransaction
import app.googlepay.GooglePayService
import app.util.isNetworkError
import app.util.roundPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HandleOrderTask(val viewModel: CartViewModel, val params: UiCheckoutData) {
    suspend fun invoke() {
        val token: String? = withContext(viewModel.dispatchersProvider.io()) {
            AccountTokenTask(viewModel).invoke()
        }
        // Example: a restricted country with a null token makes this true and the failure below is
        // published. A non-restricted country proceeds even with no token, passing null to the
        // pending transaction.
        val isRestrictedWithoutToken: Boolean? = viewModel.countryInfo.isRestricted() && token == null
        if (isRestrictedWithoutToken == true) {
            viewModel.paymentInteractor.paymentsDataStore.results.publish(PaymentResult.Failed(PaymentError.AUTH_REQUIRED_ERROR.message))
        } else {
            viewModel.paymentResult.post(PaymentResult.Pending.INSTANCE)
            // If creating the pending transaction fails, the outer catch maps network errors to
            // NETWORK_ERROR and everything else to UNKNOWN_ERROR, replacing the Pending result
            // just posted.
            try {
                val pendingTransaction: PendingTransaction = withContext(viewModel.dispatchersProvider.io()) {
                    PendingTransactionTask(viewModel, token, params).invoke()
                }
                when (params.card.paymentType) {
                    PaymentType.CARD -> {
                        val scope: CoroutineScope = viewModel.viewModelScope
                        val transaction: PendingTransaction = pendingTransaction
                        // Payment runs in its own coroutine, so invoke returns without waiting,
                        // and failures there are not caught by the surrounding try.
                        scope.launch {
                            PayForOrderCoroutine(viewModel, transaction).invoke()
                        }
                    }
                    PaymentType.GOOGLE_PAY -> {
                        try {
                            val totalCost: Int = params.cartPriceInfo.totalCost
                            val googlePayInteractor: GooglePayService = viewModel.googlePayService
                            val countryInfo: CountryInfo = viewModel.countryInfo
                            // The total is rounded with roundPrice and passed as a string. A throw
                            // here goes to the inner catch with the same error mapping.
                            googlePayInteractor.requestPayment(countryInfo, totalCost.roundPrice().toString())
                        } catch (error: Throwable) {
                            val paymentErrorType: PaymentError = if (isNetworkError(error)) PaymentError.NETWORK_ERROR else PaymentError.UNKNOWN_ERROR
                            viewModel.paymentResult.post(PaymentResult.Failed(paymentErrorType.message))
                        }
                    }
                    else -> {}
                }
            } catch (error: Throwable) {
                var paymentErrorType: PaymentError = if (isNetworkError(error)) PaymentError.NETWORK_ERROR else PaymentError.UNKNOWN_ERROR
                viewModel.paymentResult.post(PaymentResult.Failed(paymentErrorType.message))
            }
        }
    }
}
