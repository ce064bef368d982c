/*
 * Looks up the default bank card through the bank card use case, or null.
 */
package app.cart

import com.melrovio.il.screens.bankCards.BankCard

class DefaultCardTask(private val viewModel: CartViewModel) {
    suspend fun invoke(): BankCard? {
        return viewModel.cartInteractor.cartUseCase.bankCardsUseCase.getDefaultCard()
    }
}
