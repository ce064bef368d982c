package app.cart

import app.util2.ValidationResult

/**
 * Every field starts Valid, so a new instance reports isUnset as true until a field gets another
 * result.
 */
data class UiReceiverValidation(
    var firstName: ValidationResult = ValidationResult.Valid,
    var lastName: ValidationResult = ValidationResult.Valid,
    var phoneNumber: ValidationResult = ValidationResult.Valid,
    var email: ValidationResult = ValidationResult.Valid,
    var itn: ValidationResult = ValidationResult.Valid,
) : ValidationState {
    // True when every field passed validation.
    val isUnset: Boolean
        get() = firstName is ValidationResult.Valid && lastName is ValidationResult.Valid && phoneNumber is ValidationResult.Valid && email is ValidationResult.Valid && itn is ValidationResult.Valid
}
