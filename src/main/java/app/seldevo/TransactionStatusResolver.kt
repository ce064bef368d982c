/*
 * Fetches an order's transaction status, maps its text to a status and hands back a result only
 * for final states.
 */
package app.seldevo

import app.payment.PaymentResult
import app.payment.PaymentStatus
import com.melrovio.il.screens.seldeVo.model.TransactionStatusData
import kotlinx.coroutines.withContext

/**
 * Returns true when the caller should ask again: there is no response, or the status is pending,
 * waiting for capture or unknown. Returns false after passing a success (Idle) or error result to
 * setResult.
 */
internal suspend fun SeldeVoUseCase.transactionStatusResolver(
    orderId: String,
    setResult: (PaymentResult) -> Unit
): Boolean {
    val response: TransactionStatusData = withContext(dispatchersProvider.io()) {
        checkTransactionCoroutine(orderId)
    } ?: return true
    // Any other string, such as "canceled", becomes UNKNOWN and is polled again.
    val status = when (response.status) {
        "failed" -> PaymentStatus.FAILED
        "pending" -> PaymentStatus.PENDING
        "is_waiting_for_capture" -> PaymentStatus.WAITING_FOR_CAPTURE
        "succeeded" -> PaymentStatus.SUCCEEDED
        else -> PaymentStatus.UNKNOWN
    }
    val result = when (status) {
        PaymentStatus.SUCCEEDED -> PaymentResult.Idle
        PaymentStatus.FAILED -> PaymentResult.Error(getErrorMessage(null))
        PaymentStatus.PENDING, PaymentStatus.UNKNOWN, PaymentStatus.WAITING_FOR_CAPTURE -> return true
    }
    setResult(result)
    return false
}
