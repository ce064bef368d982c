package app.cart.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import payment.PaymentResult

/**
 * Where the outcome of a payment is published: the order use cases and the status service post
 * results, the cart and main screens collect them. Posting never suspends; with no collector a
 * result is dropped once the buffer is full.
 */
open class PaymentsDataStore {

    /** The sink, under the several names its callers post with. */
    class Results {
        private val flow = MutableSharedFlow<PaymentResult>(extraBufferCapacity = 64)

        fun trySend(result: PaymentResult): Boolean = flow.tryEmit(result)

        fun tryEmit(result: PaymentResult): Boolean = flow.tryEmit(result)

        fun publish(result: PaymentResult): Boolean = flow.tryEmit(result)

        fun send(result: PaymentResult): Boolean = flow.tryEmit(result)

        fun asFlow(): Flow<PaymentResult> = flow
    }

    val results = Results()

    /** Every posted result. */
    val paymentResults: Flow<PaymentResult>
        get() = results.asFlow()

    /** The same stream, as the main screen reads it. */
    fun getTransaction(): Flow<PaymentResult> = paymentResults

    fun sendResult(result: PaymentResult) {
        results.tryEmit(result)
    }
}

/** The payment result store under the name the DI container builds it by. */
class PendingOrderSource : PaymentsDataStore()
