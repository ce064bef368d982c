package app.favorites

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Invoked by the view model when its connectivity flow emits true.
 */
internal class RefreshFavoritesAction(
    private val viewModel: FavoritesViewModel
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    /** The form Java callers pass as a coroutine block; the continuation is the one they pass. */
    constructor(viewModel: FavoritesViewModel, completion: Continuation<*>?) : this(viewModel)

    /** Runs [invoke] as the body of the coroutine that runs this block. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    suspend fun invoke() {
        viewModel.favoritesInteractor.refreshFavorites()
    }
}
