/*
 * Saved payment cards are kept per country in a file named from the country code, as a map keyed
 * by card id. Every change reads the whole map through getCards, alters one entry and writes the
 * full map back. On creation, a coroutine on the main dispatcher moves any legacy cards.txt into
 * this country's file.
 */
package app.cart.data

import app.checkout.Country
import app.storage.LocalStorage
import app.util2.DispatcherHolder
import com.melrovio.il.screens.cart.model.Card
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

class PaymentCardRepository(
    private val localStorage: LocalStorage,
    dispatchersProvider: DispatcherHolder,
    country: Country,
) {
    private val scope = CoroutineScope(dispatchersProvider.getMainDispatcher())
    /**
     * For example, a country whose code() gives de stores its cards in de_cards.txt.
     */
    private val cardsFileName = "${country.code()}_cards.txt"

    init {
        // Переносит старый общий файл карт в файл для текущей страны
        scope.launch(dispatchersProvider.getMainDispatcher()) {
            val file = File(localStorage.getDir(), "cards.txt")
            if (file.exists()) {
                file.renameTo(File(localStorage.getDir(), cardsFileName))
            }
        }
    }

    suspend fun addCard(card: Card) {
        val cards = getCards().toMutableMap()
        // A card with an id already present replaces the stored one instead of adding a second
        // entry.
        cards[card.id] = card
        localStorage.saveSavedCards(cardsFileName, cards)
    }

    suspend fun getCards(): Map<String, Card> =
        try {
            localStorage.getSavedCards(cardsFileName)
        } catch (e: Exception) {
            // Any read or parse failure counts as no cards, so a following addCard writes a file
            // holding only the new card.
            emptyMap()
        }

    suspend fun removeCard(cardId: String) {
        val cards = getCards().toMutableMap()
        // Removing an id that is not stored leaves the map unchanged, but the file is still
        // rewritten.
        cards.remove(cardId)
        localStorage.saveSavedCards(cardsFileName, cards)
    }
}
