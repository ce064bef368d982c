/*
 * Runs one transaction-status lookup for a fixed url and turns any thrown Exception into a null
 * result instead of letting it propagate.
 */
package app.seldevo

import com.melrovio.il.screens.seldeVo.model.TransactionStatusData

class CheckTransactionCoroutine(
    private val useCase: SeldeVoUseCase,
    private val url: String,
) {
    // Yields null when the status request fails
    suspend operator fun invoke(): TransactionStatusData? =
        try {
            useCase.router.checkTransaction(url)
        } catch (e: Exception) {
            null
        }
}
