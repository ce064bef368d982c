package app.favorites

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import com.melrovio.il.screens.productlist.Product
import kotlinx.coroutines.withContext

class RemoveFromFavoritesAction(
    private val viewModel: FavoritesViewModel,
    private val position: Int,
    private val product: Product
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    /** The form Java callers launch as a coroutine block; the continuation is the one they pass. */
    constructor(viewModel: FavoritesViewModel, position: Int, product: Product, completion: Continuation<*>?) :
        this(viewModel, position, product)

    /** Runs [invoke] as the body of the coroutine that launches this block. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    suspend fun invoke() {
        // The interactor call runs on the main dispatcher.
        withContext(viewModel.dispatchersProvider.getMainDispatcher()) {
            RemoveFromFavoritesStep(viewModel, product)()
        }
        // Sent only after removeFavorite returns, so a failed removal emits no event; posted, since
        // the caller may run on a background dispatcher. The position
        // is passed through unchanged.
        viewModel.removedItems.postValue(position to product)
    }

    private class RemoveFromFavoritesStep(
        private val viewModel: FavoritesViewModel,
        private val product: Product
    ) {

        suspend operator fun invoke() {
            viewModel.favoritesInteractor.removeFavorite(product)
        }

    }

}
