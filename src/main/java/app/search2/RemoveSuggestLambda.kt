package app.search2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Removes [text] from the search history of [viewModel]'s screen. */
class RemoveSuggestLambda(
    private val viewModel: BaseViewModel,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.removeSuggest(text)
    }
}
