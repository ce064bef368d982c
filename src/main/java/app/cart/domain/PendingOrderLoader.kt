/*
 * Resumes status polling for a stored pending order after its 3-D Secure page returns, first
 * marking and saving it as redirected. If no order is stored under the id, Cancelled is posted and
 * the status service restarted instead.
 */
package app.cart.domain

import kotlinx.coroutines.CoroutineScope
import payment.PaymentResult

class PendingOrderLoader(
    private val interactor: PaymentInteractor,
    private val orderId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val order = interactor.pendingOrderUseCase.getPendingOrders()[orderId]
        if (order == null) {
            interactor.paymentsDataStore.results.trySend(PaymentResult.Cancelled.INSTANCE)
            interactor.orderStatusService.restart()
            return
        }
        order.wasRedirectShown = true
        interactor.pendingOrderUseCase.updatePendingOrder(order)
        interactor.handlePendingOrder(order)
    }
}
