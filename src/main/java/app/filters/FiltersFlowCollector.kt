/*
 * Turns each Boolean from a source flow into a Loading, then data, empty or error state for the
 * filter list. It uses the repository's cached filters unless the value is true or the cache is
 * empty.
 */
package app.filters

import app.checkout.DataState
import app.checkout.Outcome
import app.checkout.Sentinel
import filter.FilterItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class FiltersFlowCollector(
    private val collector: FlowCollector<Sentinel<List<FilterItem>>>,
    private val interactor: FilterInteractor,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Loading goes out before any work, even when the cached path returns at once.
        collector.emit(Sentinel.Loading)
        try {
            val cachedFilters = interactor.repository.cache.filters.values.toList()
            // Reload when nothing is cached or a reload was requested
            val source = if (cachedFilters.isEmpty() || value) {
                interactor.fetchFilterState()
            } else {
                cachedFilters
            }

            val items = interactor.filterMapper.filterItems(
                source,
                interactor.repository.getOptionsCache(),
            )

            val state = if (items.isEmpty()) DataState.EmptyData else DataState.Data(items)
            collector.emit(state)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            collector.emit(Outcome.GeneralError(cause))
        }
    }
}
