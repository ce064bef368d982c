/*
 * Collects source through a FiltersFlowCollector that writes its states to this collector,
 * suspending until source completes.
 */
package app.filters

import app.checkout.Sentinel
import filter.FilterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Sentinel<List<FilterItem>>>.collectFilters(
    source: Flow<Boolean>,
    interactor: FilterInteractor,
) {
    source.collect(
        FiltersFlowCollector(
            this,
            interactor
        )
    )
}
