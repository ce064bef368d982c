package app.cart

/**
 * Defaults give a collapsed card form with no card selected.
 */
data class UICard(
    var collapse: Boolean = true,
    var isGooglePayEnabled: Boolean = false,
    var paymentType: PaymentType = PaymentType.CARD,
    var selectedCard: CardItem? = null,
    var listOfCards: List<CardItem> = emptyList(),
    var cardNumber: String = "",
    var month: String = "",
    var year: String = "",
    var cvvCode: String = "",
)
