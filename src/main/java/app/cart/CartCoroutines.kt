package app.cart

import kotlinx.coroutines.CoroutineScope
import payment.PendingTransaction
import kotlin.coroutines.Continuation

/*
 * The coroutine bodies that the cart screen's Java actions start with BuildersKt.launch. Each one
 * runs the matching top-level cart function. The trailing Continuation parameter is the one the
 * Java callers pass (always null); the coroutine machinery supplies its own.
 */

class ProductCountChangeCoroutine(
    private val viewModel: CartViewModel,
    private val productId: Int,
    private val count: Int,
    private val maxCount: Int,
    private val blockId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onProductCountChanged(viewModel, productId, count, maxCount, blockId)
    }
}

class UpdateUserDataCoroutine(
    private val viewModel: CartViewModel,
    private val checkoutData: UiCheckoutData,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateUserData(viewModel, checkoutData)
    }
}

class MakeOrderCoroutine(
    private val viewModel: CartViewModel,
    private val checkoutData: UiCheckoutData,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MakeOrderTask(viewModel, checkoutData).invoke()
    }
}

/** A tap on a cart row: opens the product; the second value is the row's block id. */
class ItemCountChangeCoroutine(
    private val viewModel: CartViewModel,
    private val productId: Int,
    private val blockId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onProductSelected(viewModel, productId, blockId)
    }
}

class RefreshCartCoroutine(
    private val viewModel: CartViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncCart()
    }
}

class FavoriteToggleCoroutine(
    private val viewModel: CartViewModel,
    private val productId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        toggleFavorites(viewModel, productId)
    }
}

class OnRemoveSavedCardCoroutine(
    private val viewModel: CartViewModel,
    private val cardId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onRemoveSavedCard(viewModel, cardId)
    }
}

class OnRemoveProductCoroutine(
    private val viewModel: CartViewModel,
    private val productId: Int,
    private val merchantId: Int,
    private val blockId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onRemoveProduct(viewModel, productId, merchantId, blockId)
    }
}

/** Pays for a created transaction; HandleOrderTask runs it in its own coroutine. */
class PayForOrderCoroutine(
    private val viewModel: CartViewModel,
    private val transaction: PendingTransaction,
) {
    suspend fun invoke() {
        payForOrder(viewModel, transaction)
    }
}
