package app.bankcards

import com.melrovio.il.R
import com.melrovio.il.screens.bankCards.BankCard

/**
 * Turns the saved cards into the list rows: the default card first, then the others in the
 * server's order, then the add-card button; with no cards, the empty message and the button.
 */
class CardListMapper {

    /**
     * [pendingIds] holds the ids of cards with a request in flight: [pendingAction] tells which
     * one ("default" shows the make-default progress, anything else the removal progress).
     */
    fun toListItems(cards: List<BankCard>, pendingIds: Set<Any>, pendingAction: String?): List<CardListItem> {
        if (cards.isEmpty()) {
            return listOf(CardListItem.EmptyMessage.INSTANCE, CardListItem.AddButton.INSTANCE)
        }
        val ordered = cards.filter { it.isDefault == true } + cards.filter { it.isDefault != true }
        val rows = ordered.map { card ->
            val pending = card.cardId in pendingIds
            CardListItem.CardItem(
                card,
                pending && pendingAction == ACTION_DEFAULT,
                pending && pendingAction != ACTION_DEFAULT,
                iconFor(card.paymentSystem),
                card.formatCardNumber().trim()
            )
        }
        return rows + CardListItem.AddButton.INSTANCE
    }

    private fun iconFor(paymentSystem: String?): Int {
        val brand = BankCard.CardBrand.values()
            .firstOrNull { it != BankCard.CardBrand.Unknown && it.getValue().equals(paymentSystem, ignoreCase = true) }
        return when (brand) {
            BankCard.CardBrand.Mastercard -> R.drawable.ic_logo_master_card
            BankCard.CardBrand.Maestro -> R.drawable.ic_logo_maestro
            BankCard.CardBrand.Visa -> R.drawable.ic_logo_visa
            BankCard.CardBrand.Mir -> R.drawable.ic_logo_mir
            else -> 0
        }
    }

    companion object {
        const val ACTION_DEFAULT = "default"
        const val ACTION_REMOVE = "remove"
    }
}
