/*
 * Creates a pending transaction from the account token, which may be null, and the checkout data.
 */
package app.cart

import payment.PendingTransaction

class PendingTransactionTask(val viewModel: CartViewModel, val token: String?, val params: UiCheckoutData) {
    suspend fun invoke(): PendingTransaction {
        return viewModel.paymentInteractor.pendingTransactionUseCase.execute(token, params)
    }
}
