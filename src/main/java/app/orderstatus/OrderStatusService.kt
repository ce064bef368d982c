/*
 * Polls the stored pending orders and acts on each one's payment status, checking once straight
 * away and then every 15 seconds on the main dispatcher. The constructor starts the loop through
 * restart. At most one polling job is kept: cancel and restart replace it, and checkPendingOrders
 * stops it once no pending orders remain. Each check keeps orders of the current customer or of a
 * restricted country, fetches their status, and routes the order to success, failure or expiry
 * handling.
 */
package app.orderstatus

import app.cart.domain.PendingOrderUseCase
import app.chooseCountry.CountryRepository
import app.util.currentTimeSeconds
import app.util2.DispatcherHolder
import auth.AuthUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import payment.PaymentError
import payment.PaymentResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds

class OrderStatusService(
    private val pendingOrderUseCase: PendingOrderUseCase,
    private val authUseCase: AuthUseCase,
    private val countryInfoProvider: CountryRepository,
    dispatchersProvider: DispatcherHolder,
) {
    /**
     * An exception from one check is printed and polling carries on at the next tick; anything
     * else escaping the launched job is hidden by the handler.
     */
    private val scope = CoroutineScope(dispatchersProvider.mainDispatcher + ErrorHandler())
    private var job: Job? = null

    init {
        restart()
    }

    suspend fun checkPendingOrders() {
        val lastClient = authUseCase.getUserData()
        val pendingOrders = pendingOrderUseCase.getPendingOrders()
        if (pendingOrders.isEmpty()) {
            // Cancelling the running job from inside its own check makes the next delay throw
            // CancellationException, which ends polling until restart is called.
            job?.cancel()
            job = null
        }

        pendingOrders.values.mapNotNull { order ->
            val countryCode = countryInfoProvider.findCountry(order.order.locale.uppercase())
            // Orders of other customers are checked only when their country lookup reports
            // isRestricted.
            if (order.customerId == lastClient.customerId || countryCode.isRestricted) {
                order
            } else {
                null
            }
        }.forEach { order ->
            val status = pendingOrderUseCase.getOrderStatus(order.token.orEmpty(), order) ?: return@forEach

            when (status.result) {
                // These statuses leave the order pending unless it is too old; for example, an
                // order stamped 1,000,000 is dropped once the clock passes 1,172,800.
                1, 3, 4 -> {
                    // Give up on orders older than two days (172800 seconds)
                    if (order.order.timestamp + 172800 < currentTimeSeconds()) {
                        pendingOrderUseCase.paymentsDataStore.results.tryEmit(
                            PaymentResult.Failed(PaymentError.RETRY_EXCEEDED.errorName)
                        )
                        pendingOrderUseCase.removePendingOrder(order)
                    }
                }
                2 -> {
                    pendingOrderUseCase.handleFailure(order, status.error)
                }
                0 -> {
                    pendingOrderUseCase.handleSuccess(order, status.card)
                }
            }
        }
    }

    /** Stops polling until [restart] (the payment flow polls its order itself meanwhile). */
    fun cancel() {
        job?.cancel()
        job = null
    }

    fun restart() {
        job?.cancel()
        // Cancelling the previous job first keeps two loops from polling at once.
        job = scope.launch {
            checkPendingOrdersSafely()

            while (true) {
                delay(15.seconds)
                checkPendingOrdersSafely()
            }
        }
    }

    private suspend fun checkPendingOrdersSafely() {
        try {
            checkPendingOrders()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Failures of the polling loop are swallowed
        }

    }

}
