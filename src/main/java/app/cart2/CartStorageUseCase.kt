package app.cart2

import app.util.suppress
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class CartStorageUseCase {



    /**
     * replay = 1 keeps the latest signal for a late collector, and DROP_OLDEST means emitting
     * never suspends.
     */
    private val sessionIdFlow = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The Boolean is ignored, so every upstream value switches to the same sessionIdFlow.
     */
    inner class CartFlatMapLatestContinuation: suspend (Boolean) -> Flow<Any> {
        override suspend operator fun invoke(value: Boolean): Flow<Any> {
            return sessionIdFlow
        }
    }

    class CartFilterFlow(
        private val upstream: Flow<Boolean>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(
                CartFilterCollector(collector)
            )
        }

        // Passes only true values downstream
        class CartFilterCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                if (value) {
                    downstream.emit(value)
                }
            }
        }
    }



    /**
     * Emits nothing after the error, so the flow just completes once the throwable is suppressed.
     */
    class CartFlowErrorHandler : suspend FlowCollector<Any>.(Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Any>, t: Throwable) {
            suppress(t)
        }
    }

    class CartFlowErrorLogger: suspend FlowCollector<Any>.(Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Any>, t: Throwable) {
            suppress(t)
        }
    }
}
