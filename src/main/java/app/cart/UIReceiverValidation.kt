package app.cart

import app.util2.ValidationResult

/**
 * Every field starts Valid, so a new instance reports isUnset as true until a field gets another
 * result.
 */
data class UiReceiverValidation(
    @JvmField var firstName: ValidationResult = ValidationResult.Valid.INSTANCE,
    @JvmField var lastName: ValidationResult = ValidationResult.Valid.INSTANCE,
    @JvmField var phoneNumber: ValidationResult = ValidationResult.Valid.INSTANCE,
    @JvmField var email: ValidationResult = ValidationResult.Valid.INSTANCE,
    @JvmField var itn: ValidationResult = ValidationResult.Valid.INSTANCE,
) : ValidationState {
    // Accessors for the Java cells that call getters and setters; the Java cells that read
    // the fields read them directly.
    fun getFirstName(): ValidationResult = firstName
    fun setFirstName(value: ValidationResult) { firstName = value }
    fun getLastName(): ValidationResult = lastName
    fun setLastName(value: ValidationResult) { lastName = value }
    fun getPhoneNumber(): ValidationResult = phoneNumber
    fun setPhoneNumber(value: ValidationResult) { phoneNumber = value }
    fun getEmail(): ValidationResult = email
    fun setEmail(value: ValidationResult) { email = value }
    fun getItn(): ValidationResult = itn
    fun setItn(value: ValidationResult) { itn = value }


    /**
     * The form the Java observers build it with: each set bit of [mask] (1 firstName, 2 lastName,
     * 4 phoneNumber, 8 email, 16 itn) keeps that field Valid, as does a null result.
     */
    constructor(
        firstName: ValidationResult?,
        lastName: ValidationResult?,
        phoneNumber: ValidationResult?,
        email: ValidationResult?,
        itn: ValidationResult?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        validOr(firstName, mask, 1),
        validOr(lastName, mask, 2),
        validOr(phoneNumber, mask, 4),
        validOr(email, mask, 8),
        validOr(itn, mask, 16),
    )
    // True when every field passed validation.
    val isUnset: Boolean
        get() = firstName is ValidationResult.Valid && lastName is ValidationResult.Valid && phoneNumber is ValidationResult.Valid && email is ValidationResult.Valid && itn is ValidationResult.Valid
}

/** [result], or Valid when it is null or [bit] of [mask] is set. */
internal fun validOr(result: ValidationResult?, mask: Int, bit: Int): ValidationResult =
    if (result == null || mask and bit != 0) ValidationResult.Valid.INSTANCE else result

