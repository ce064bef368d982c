package app.favorites

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import com.melrovio.il.screens.productlist.Product

class AddToFavoritesAction(
    private val viewModel: FavoritesViewModel,
    private val product: Product,
    private val index: Int
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    /** The form Java callers launch as a coroutine block; the continuation is the one they pass. */
    constructor(viewModel: FavoritesViewModel, product: Product, index: Int, completion: Continuation<*>?) :
        this(viewModel, product, index)

    /** Runs [invoke] as the body of the coroutine that launches this block. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    /**
     * The request comes from toCartItem, so its source is FAVORITES.
     */
    suspend operator fun invoke() {
        val tail = viewModel.toCartItem(product)
        viewModel.favoritesInteractor.addFavorite(product, index, tail)
    }

}
