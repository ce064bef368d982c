/*
 * Lists the saved payment cards and removes one, clearing the remembered last-used payment id when
 * it belongs to the removed card.
 */
package app.cart.domain

import app.cart.data.PaymentCardRepository
import app.prefs.AppPreferences
import com.melrovio.il.screens.cart.model.Card

class PaymentCardUseCase(
    @JvmField val cardRepository: PaymentCardRepository,
    @JvmField val appPreferences: AppPreferences,
) {

    suspend fun getSavedCards(): List<Card> {
        return cardRepository.getCards().values.toList()
    }

    suspend fun removeCard(paymentId: String) {
        // Cleared first, so checkout falls back to the first remaining card.
        if (appPreferences.latestPaymentId == paymentId) {
            appPreferences.latestPaymentId = ""
        }
        cardRepository.removeCard(paymentId)
    }
}
