/*
 * Emits false, which FiltersFlowCollector treats as "use cached filters if any".
 */
package app.filters

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.emitInitial() {
    emit(false)
}
