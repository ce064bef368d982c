package app.cart

import app.util2.ValidationResult

data class UICardValidation(
    @JvmField var cardNumber: ValidationResult = ValidationResult.Valid.INSTANCE,
    @JvmField var date: ValidationResult = ValidationResult.Valid.INSTANCE,
    @JvmField var cvc: ValidationResult = ValidationResult.Valid.INSTANCE,
) : Validatable {
    // Accessors for the Java cells that call getters and setters; the Java cells that read
    // the fields read them directly.
    fun getCardNumber(): ValidationResult = cardNumber
    fun setCardNumber(value: ValidationResult) { cardNumber = value }
    fun getDate(): ValidationResult = date
    fun setDate(value: ValidationResult) { date = value }
    fun getCvc(): ValidationResult = cvc
    fun setCvc(value: ValidationResult) { cvc = value }


    /** The Java observers' form: each set bit of [mask] (1 cardNumber, 2 date, 4 cvc) keeps that field Valid. */
    constructor(
        cardNumber: ValidationResult?,
        date: ValidationResult?,
        cvc: ValidationResult?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(validOr(cardNumber, mask, 1), validOr(date, mask, 2), validOr(cvc, mask, 4))

    /**
     * True only when all three checks are Valid; each starts Valid.
     */
    val isValid get() = cardNumber is ValidationResult.Valid &&
            date is ValidationResult.Valid && cvc is ValidationResult.Valid
}
