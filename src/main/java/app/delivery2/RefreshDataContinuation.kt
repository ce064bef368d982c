package app.delivery2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The orders list's refresh as a coroutine block, as Java callers pass it to launch: it reloads
 * the orders through the view model.
 */
class RefreshDataContinuation(
    private val viewModel: DeliveryListViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers use; the completion is not kept. */
    constructor(viewModel: DeliveryListViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshData()
}
