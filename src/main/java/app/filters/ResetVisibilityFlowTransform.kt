/*
 * Collects source through a ResetVisibilityCollector, so each Unit becomes a Boolean on this
 * collector.
 */
package app.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.collectResetVisibility(
    source: Flow<Unit>,
    interactor: FilterInteractor,
) {
    source.collect(
        ResetVisibilityCollector(
            this,
            interactor
        )
    )
}
