/*
 * A suspend block holding a view model that, when invoked in a coroutine, calls its
 * clearSearchHistory, which hands the work to its SuggestInteractor.
 */
package app.search2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Clears the whole search history. */
class ClearSearchLambda(
    private val viewModel: BaseViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike submitSearch, this does not switch to the IO dispatcher, so it runs on whatever
        // dispatcher the launching scope uses.
        viewModel.clearSearchHistory()
    }
}
