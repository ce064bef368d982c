/*
 * Maps each Unit tick to whether the options cache holds any entry and emits that Boolean
 * downstream.
 */
package app.filters

import kotlinx.coroutines.flow.FlowCollector

class ResetVisibilityCollector(
    private val collector: FlowCollector<Boolean>,
    private val interactor: FilterInteractor,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val isVisible = interactor.repository.getOptionsCache().isNotEmpty()
        collector.emit(isVisible)
    }
}
