/*
 * Places an order for a pending payment transaction, then polls the order's status until an answer
 * ends polling. handlePayment creates the order, stores it as pending and hands it to
 * handlePendingOrder. getPendingOrders resumes polling through PendingOrderLoader on the
 * interactor's own scope.
 */
package app.cart.domain

import app.cart.data.PaymentRepository
import app.chooseCountry.CountryRepository
import app.orderstatus.OrderStatusService
import app.util2.DispatcherHolder
import app.util2.retryWhile
import com.melrovio.il.screens.cart.model.StickerResponse
import com.melrovio.il.screens.order.PendingOrder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.PaymentResult
import payment.PendingTransaction

class PaymentInteractor(
    val pendingTransactionUseCase: PendingTransactionUseCase,
    val pendingOrderUseCase: PendingOrderUseCase,
    val paymentsDataStore: PaymentsDataStore,
    private val paymentRepository: PaymentRepository,
    val orderStatusService: OrderStatusService,
    private val dispatchersProvider: DispatcherHolder,
    private val countryInfoProvider: CountryRepository,
) {
    /** Where the cart screen posts its own outcomes (a cancelled payment). */
    val paymentResults: PaymentsDataStore.Results
        get() = paymentsDataStore.results

    /**
     * Launched loaders run on the main dispatcher, outside the caller's coroutine.
     */
    private val scope = CoroutineScope(dispatchersProvider.mainDispatcher + CoroutineExceptionHandler { _, _ -> })

    suspend fun handlePayment(transaction: PendingTransaction) {
        // The country found from the order's locale decides, through usesOrderV5, which repository
        // call creates the order; both calls get the same arguments.
        val countryInfo = countryInfoProvider.findCountry(transaction.pendingOrder.order.locale)
        val orderResult: StickerResponse =
            if (countryInfo.usesOrderV5()) {
                paymentRepository.createOrderV5(transaction.token, transaction.sticker, transaction.orderRequest)
            } else {
                paymentRepository.createOrder(transaction.token, transaction.sticker, transaction.orderRequest)
            }

        // On an error, Failed is posted and the method returns before the order is stored, so no
        // polling starts.
        if (orderResult.error != null) {
            paymentsDataStore.results.trySend(PaymentResult.Failed(orderResult.error))
            return
        }
        // This call suspends until polling ends.
        pendingOrderUseCase.addPendingOrder(transaction)
        handlePendingOrder(transaction.pendingOrder)
    }

    suspend fun handlePendingOrder(order: PendingOrder) {
        // The status service is cancelled first and is restarted only from reloadProducts. A null
        // token is queried as an empty string.
        withContext(dispatchersProvider.mainDispatcher) {
            orderStatusService.cancel()
            var keepAlive = true
            // The predicate returns true while the order status should keep being polled
            retryWhile(2, 1, shouldRetry = {
                val response = pendingOrderUseCase.getOrderStatus(order.token.orEmpty(), order)
                    ?: return@retryWhile true
                when (response.result) {
                    // Codes 1 and 3, any unknown code and a null response keep polling. Codes 0
                    // and 2 pass the order to the success or failure handler and stop.
                    1 -> {
                        true
                    }
                    0 -> {
                        pendingOrderUseCase.handleSuccess(order, response.card)
                        false
                    }
                    2 -> {
                        pendingOrderUseCase.handleFailure(order, response.errorMessage)
                        false
                    }
                    3 -> {
                        true
                    }
                    4 -> {
                        // Polling stops only if handleRedirect returns true. keepAlive turns false
                        // either way, so reloadProducts stops restarting the service.
                        keepAlive = false
                        !pendingOrderUseCase.handleRedirect(order, response.redirectUrl)
                    }
                    else -> {
                        true
                    }
                }
            }, reloadProducts = {
                if (keepAlive) {
                    orderStatusService.restart()
                }
            })
        }
    }

    /**
     * The 3-D Secure page of order [orderId] came back on the return address: the order is polled
     * again until it is paid or refused.
     */
    fun getPendingOrders(orderId: String) {
        // Returns at once; each call launches its own loader.
        scope.launch { PendingOrderLoader(this@PaymentInteractor, orderId).invoke(this) }
    }
}
