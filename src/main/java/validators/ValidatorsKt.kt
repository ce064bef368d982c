@file:JvmName("ValidatorsKt")

package validators

import android.content.Context
import app.cart.Validators
import app.checkout.Country
import app.util2.ValidationResult

/** The address form's checks, as the address cell calls them. */
fun validateCity(context: Context, value: String, country: Country): ValidationResult =
    Validators.validateCity(context, value, country)

fun validatePostal(context: Context, value: String, country: Country): ValidationResult =
    Validators.validateZip(context, value, country)
