package app.cart

import app.util2.ValidationResult

data class UICardValidation(
    override var cardNumber: ValidationResult = ValidationResult.Valid.INSTANCE,
    override var date: ValidationResult = ValidationResult.Valid.INSTANCE,
    override var cvc: ValidationResult = ValidationResult.Valid.INSTANCE,
) : Validatable {

    /**
     * True only when all three checks are Valid; each starts Valid.
     */
    val isValid get() = cardNumber is ValidationResult.Valid &&
            date is ValidationResult.Valid && cvc is ValidationResult.Valid
}
