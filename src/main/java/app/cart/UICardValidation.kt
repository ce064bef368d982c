package app.cart

import app.util2.ValidationResult

data class UICardValidation(
    override var cardNumber: ValidationResult = ValidationResult.Valid.INSTANCE,
    override var date: ValidationResult = ValidationResult.Valid.INSTANCE,
    override var cvc: ValidationResult = ValidationResult.Valid.INSTANCE,
) : Validatable {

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
