/*
 * Emits a single Unit into the given collector and returns.
 */
package app.filters

import kotlinx.coroutines.flow.FlowCollector

object ResetButtonVisibilityFlow {

    suspend fun collect(flow: FlowCollector<Unit>) {
        flow.emit(Unit)
    }
}
