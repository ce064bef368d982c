/*
 * Validates the receiver's name fields and returns a ValidationResult carrying a localized
 * message. validate rejects only blank values. validateStrict runs validate first and then checks
 * each character.
 */
package common

import android.content.Context
import app.checkout.Country
import app.util2.ValidationResult
import com.melrovio.il.R

/** Checks of the receiver's name fields. */
object CountryValidator {

    /** Required. */
    @JvmStatic
    fun validate(context: Context, value: String, country: Country): ValidationResult =
        if (value.isBlank()) ValidationResult.Invalid(context.getString(R.string.error_required_field))
        else ValidationResult.Valid.INSTANCE

    /** Required, and letters, spaces, hyphens and apostrophes only. */
    @JvmStatic
    fun validateStrict(context: Context, value: String, country: Country): ValidationResult {
        // The required check runs first so that a blank value reports the required-field message
        // rather than the invalid-name one.
        val result = validate(context, value, country)
        if (result is ValidationResult.Invalid) return result
        // isLetter accepts letters of any script, so "Ana-María O'Neil" passes while "Ann2" fails;
        // trimming first means only leading or trailing tabs or line breaks, which are not allowed
        // inside, get through.
        return if (value.trim().all { it.isLetter() || it == ' ' || it == '-' || it == '\'' }) ValidationResult.Valid.INSTANCE
        else ValidationResult.Invalid(context.getString(R.string.error_invalid_name))
    }
}
