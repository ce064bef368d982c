/*
 * Lets only true values through from an upstream Boolean flow. Each collection wraps the
 * downstream collector in a FilterCollector, which drops every false emission.
 */
package app.main2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(private val upstream: Flow<Boolean>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilterCollector(collector))
    }

    class FilterCollector(private val downstream: FlowCollector<Boolean>): FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                downstream.emit(value)
            }
        }
    }
}
