/*
 * Holds the mutable state of the card payment form: whether the section is collapsed, the payment
 * type, the chosen saved card, the saved cards and the raw text typed for a new card. Every
 * property is a public @JvmField, so Java code reads and writes the field itself. Because
 * @JvmField generates no accessors, the hand-written get and set pairs do not clash with generated
 * ones. As a data class with var fields, its equals and hashCode follow the current values, so an
 * instance changed after being put in a set or map is not found again.
 */
package app.cart

data class UICard(
    @JvmField var collapse: Boolean = true,
    @JvmField var isGooglePayEnabled: Boolean = false,
    @JvmField var paymentType: PaymentType = PaymentType.CARD,
    @JvmField var selectedCard: CardItem? = null,
    @JvmField var listOfCards: List<CardItem> = emptyList(),
    @JvmField var cardNumber: String = "",
    @JvmField var month: String = "",
    @JvmField var year: String = "",
    @JvmField var cvvCode: String = "",
) {
    // Accessors for the Java cells that call getters and setters; the Java cells that read
    // the fields read them directly.
    fun getCollapse(): Boolean = collapse
    fun setCollapse(value: Boolean) { collapse = value }
    fun isGooglePayEnabled(): Boolean = isGooglePayEnabled
    fun setGooglePayEnabled(value: Boolean) { isGooglePayEnabled = value }
    fun getPaymentType(): PaymentType = paymentType
    fun setPaymentType(value: PaymentType) { paymentType = value }
    fun getSelectedCard(): CardItem? = selectedCard
    fun setSelectedCard(value: CardItem?) { selectedCard = value }
    fun getListOfCards(): List<CardItem> = listOfCards
    fun setListOfCards(value: List<CardItem>) { listOfCards = value }
    fun getCardNumber(): String = cardNumber
    fun setCardNumber(value: String) { cardNumber = value }
    fun getMonth(): String = month
    fun setMonth(value: String) { month = value }
    fun getYear(): String = year
    fun setYear(value: String) { year = value }
    fun getCvvCode(): String = cvvCode
    fun setCvvCode(value: String) { cvvCode = value }
}
