package app.cart

import app.util2.ValidationResult

data class UICardValidation(
    override var cardNumber: ValidationResult = ValidationResult.Valid,
    override var date: ValidationResult = ValidationResult.Valid,
    override var cvc: ValidationResult = ValidationResult.Valid,
) : Validatable {

    /**
     * True only when all three checks are Valid; each starts Valid.
     */
    val isValid get() = cardNumber is ValidationResult.Valid &&
            date is ValidationResult.Valid && cvc is ValidationResult.Valid
}
