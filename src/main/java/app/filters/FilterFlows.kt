@file:JvmName("FilterFlows")

package app.filters

import app.checkout.Sentinel
import filter.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * The filter rows of the sheet: loaded once at the start (from the cache when it has them) and
 * again from the network on every resetVisibilityFlow event.
 */
fun filtersFlow(interactor: FilterInteractor): Flow<Sentinel<List<FilterItem>>> =
    flow { collectFilters(interactor.resetVisibilityFlow.onStart { emitInitial() }, interactor) }
        .flowOn(Dispatchers.IO)

/** Whether the sheet shows its reset button: at the start and on every refreshFlow event. */
fun resetVisibilityFlow(interactor: FilterInteractor): Flow<Boolean> =
    flow { collectResetVisibility(interactor.refreshFlow.onStart { ResetButtonVisibilityFlow.collect(this) }, interactor) }
