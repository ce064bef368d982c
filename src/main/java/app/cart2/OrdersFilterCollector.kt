/*
 * Forwards a value downstream only when it equals Boolean true; false, null and non-Boolean values
 * are dropped.
 */
package app.cart2

import kotlinx.coroutines.flow.FlowCollector

class OrdersFilterCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value == true) upstream.emit(value)
    }
}
