package app.cart

import android.content.Context
import android.util.Patterns
import app.checkout.Country
import app.checkout.PhoneFormat
import app.util2.CardValidator
import app.util2.ValidationResult
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.melrovio.il.R

/**
 * Field checks of the checkout forms. Each returns Valid, or Invalid with the message the field
 * shows. The card checks carry no message: the card form marks its fields itself.
 */
object Validators {

    private fun required(context: Context, value: String): ValidationResult =
        if (value.isBlank()) ValidationResult.Invalid(context.getString(R.string.error_required_field))
        else ValidationResult.Valid.INSTANCE

    /** First name and last name: required, letters, spaces, hyphens and apostrophes only. */
    @JvmStatic
    fun validateFirstName(context: Context, value: String, country: Country): ValidationResult =
        common.CountryValidator.validateStrict(context, value, country)

    /**
     * The number must start with the country's dialling code. With a phone number util the number
     * must be valid for it; without one, the national part needs at least as many digits as the
     * country's sample number.
     */
    @JvmStatic
    fun validatePhone(context: Context, value: String, phoneNumberUtil: PhoneNumberUtil?, format: PhoneFormat): ValidationResult {
        if (value.isBlank()) return required(context, value)
        val digits = value.filter { it.isDigit() }
        val codeDigits = format.code.filter { it.isDigit() }
        val invalid = ValidationResult.Invalid(context.getString(R.string.error_invalid_phone))
        if (!value.trim().startsWith("+") || !digits.startsWith(codeDigits)) return invalid
        val national = digits.removePrefix(codeDigits)
        if (phoneNumberUtil != null) {
            val valid = try {
                phoneNumberUtil.isValidNumber(phoneNumberUtil.parse("+$digits", null))
            } catch (e: Exception) {
                false
            }
            return if (valid) ValidationResult.Valid.INSTANCE else invalid
        }
        return if (national.length >= format.placeholder.length && national.length <= 12) ValidationResult.Valid.INSTANCE else invalid
    }

    /** Required unless the country's form hides the e-mail field. */
    @JvmStatic
    fun validateEmail(context: Context, value: String, country: Country): ValidationResult {
        if (country.hidesEmail()) return ValidationResult.Valid.INSTANCE
        if (value.isBlank()) return required(context, value)
        return if (Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()) ValidationResult.Valid.INSTANCE
        else ValidationResult.Invalid(context.getString(R.string.error_invalid_email))
    }

    /** The taxpayer number is asked for in Kyrgyzstan only: 14 digits there. */
    @JvmStatic
    fun validateItn(context: Context, value: String, country: Country): ValidationResult {
        if (country != Country.KYRGYZSTAN) return ValidationResult.Valid.INSTANCE
        if (value.isBlank()) return required(context, value)
        return if (value.trim().length == 14 && value.trim().all { it.isDigit() }) ValidationResult.Valid.INSTANCE
        else ValidationResult.Invalid(context.getString(R.string.error_invalid_itn))
    }

    @JvmStatic
    fun validateRequired(context: Context, value: String, country: Country): ValidationResult = required(context, value)

    @JvmStatic
    fun validateCity(context: Context, value: String, country: Country): ValidationResult = required(context, value)

    /** Optional in the UAE; elsewhere 3 to 10 letters, digits, spaces or hyphens. */
    @JvmStatic
    fun validateZip(context: Context, value: String, country: Country): ValidationResult {
        if (country == Country.UAE && value.isBlank()) return ValidationResult.Valid.INSTANCE
        if (value.isBlank()) return required(context, value)
        val trimmed = value.trim()
        return if (trimmed.length in 3..10 && trimmed.all { it.isLetterOrDigit() || it == ' ' || it == '-' }) ValidationResult.Valid.INSTANCE
        else ValidationResult.Invalid(context.getString(R.string.error_invalid_zip))
    }

    @JvmStatic
    fun validateCardNumber(value: String): ValidationResult =
        if (CardValidator.isCardNumberValid(value)) ValidationResult.Valid.INSTANCE else ValidationResult.Invalid("")

    @JvmStatic
    fun validateDate(month: String, year: String): ValidationResult =
        if (CardValidator.isExpiryValid(month, year)) ValidationResult.Valid.INSTANCE else ValidationResult.Invalid("")

    @JvmStatic
    fun validateCvc(value: String): ValidationResult =
        if (CardValidator.isCvcValid(value)) ValidationResult.Valid.INSTANCE else ValidationResult.Invalid("")
}
