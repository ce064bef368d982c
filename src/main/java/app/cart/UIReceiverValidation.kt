package app.cart

import app.util2.ValidationResult

/**
 * Every field starts Valid, so a new instance reports isUnset as true until a field gets another
 * result.
 */
data class UiReceiverValidation(
    var firstName: ValidationResult = ValidationResult.Valid.INSTANCE,
    var lastName: ValidationResult = ValidationResult.Valid.INSTANCE,
    var phoneNumber: ValidationResult = ValidationResult.Valid.INSTANCE,
    var email: ValidationResult = ValidationResult.Valid.INSTANCE,
    var itn: ValidationResult = ValidationResult.Valid.INSTANCE,
) : ValidationState {
    // True when every field passed validation.
    val isUnset: Boolean
        get() = firstName is ValidationResult.Valid && lastName is ValidationResult.Valid && phoneNumber is ValidationResult.Valid && email is ValidationResult.Valid && itn is ValidationResult.Valid
}
