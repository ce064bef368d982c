/*
 * Emits a single Unit value into the given collector, then returns.
 */
package profile

import kotlinx.coroutines.flow.FlowCollector

class ProfileFlowStart {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
