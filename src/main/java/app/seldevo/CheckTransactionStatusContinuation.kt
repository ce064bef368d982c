/*
 * Polls an order's transaction status off the main thread and returns the last result the resolver
 * stored, or a generic error if none arrives or a call throws.
 */
package app.seldevo

import app.payment.PaymentResult
import app.util2.retryWhile
import kotlinx.coroutines.withContext

internal suspend fun SeldeVoUseCase.checkTransactionStatus(orderId: String): PaymentResult =
    withContext(dispatchersProvider.io()) {
        var paymentResult: PaymentResult = PaymentResult.Error(getErrorMessage(null))
        try {
            // Retrying continues while the resolver returns true, which means no final status has
            // come back yet.
            retryWhile(2, 1, shouldRetry = {
                transactionStatusResolver(orderId) { paymentResult = it }
            }) {
                emptyStatusBlock()
            }
        } catch (e: Exception) {
            // failures keep the default error result
        }
        paymentResult
    }
