package app.bankcards

import com.melrovio.il.screens.bankCards.BankCard
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The confirmed deletion of [card], as a coroutine block the dialog's button launches in the view
 * model's scope. The completion argument is unused.
 */
class DeleteCardContinuation(
    private val viewModel: BankCardsViewModel,
    private val card: BankCard,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.removeCard(card)
    }
}
