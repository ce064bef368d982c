package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import app.checkout.Country
import app.checkout.Language
import java.util.Locale

class AppPreferences(
    @get:JvmName("prefs") val prefs: SharedPreferences
) {

    fun getSessionId(): String {
        // Yields an empty string until a session id has been stored.
        return prefs.getString("session_id_key", "")!!
    }

    fun getCartSessionId(): String {
        return prefs.getString("cart_session_id_key", "")!!
    }

    fun getLocalCartNumber(): Int {
        // -1 means no local cart number has been saved yet.
        return prefs.getInt("local_cart_number_key", -1)
    }

    fun setLocalCartNumber(value: Int): Unit {
        prefs.edit {
            putInt("local_cart_number_key", value)
        }
    }

    fun isAdult(): Boolean {
        return prefs.getBoolean("is_adult_key", false)
    }

    fun getCountryCode(): String {
        return prefs.getString("current_country_code_key", "")!!
    }

    fun setCountryCode(value: String): Unit {
        prefs.edit {
            putString("current_country_code_key", value)
        }
    }

    fun getGender(): String {
        return prefs.getString("gender_key", "common")!!
    }

    fun getDelivery(): String {
        return prefs.getString("delivery_key", "")!!
    }

    fun setDelivery(value: String): Unit {
        prefs.edit {
            putString("delivery_key", value)
        }
    }

    fun isLiteRedirectEnabled(): Boolean {
        return prefs.getBoolean("lite_redirect_enabled", false)
    }

    fun isForceRedirectEnabled(): Boolean {
        return prefs.getBoolean("force_redirect_enabled", false)
    }

    fun getLatestPaymentId(): String {
        return prefs.getString("latest_payment_id_key", "")!!
    }

    fun setLatestPaymentId(value: String) {
        prefs.edit {
            putString("latest_payment_id_key", value)
        }
    }

    fun getLanguage2(): String {
        val countryCode = getCountryCode()
        // Stays null when no country code was saved or it matches no Country, which relaxes the
        // check below to "any supported language".
        val currentCountry = Country.values().firstOrNull { it.code == countryCode }

        var deviceLanguage = Locale.getDefault().language
        val locale = Language.fromCode(deviceLanguage)

        // With a known country the device language must be one of its languages,
        // otherwise it only has to be a supported language
        val isDefaultAllowed = if (currentCountry != null) {
            currentCountry.languages.contains(locale)
        } else {
            locale != null
        }

        // Example: device language is German and the stored country lists no German, so the
        // fallback becomes English.
        if (!isDefaultAllowed) {
            deviceLanguage = Language.English.code
        }

        // A saved app_language_key always wins; the device-derived value is only the fallback, so
        // changing the country later does not reset a language the user already picked.
        return prefs.getString("app_language_key", deviceLanguage)!!
    }

    fun setLanguage(value: String): Unit {
        prefs.edit {
            putString("app_language_key", value)
        }
    }

    /** The same preferences under the name Java callers read as a field. */
    @JvmField
    val preferences: SharedPreferences = prefs

    /** The store behind these preferences, as Java callers read it ({@code storage.sharedPreferences}). */
    @JvmField
    val storage: AppPreferences = this

    /** The same preferences under the name Java callers read through [storage]. */
    @JvmField
    val sharedPreferences: SharedPreferences = prefs

    /** Kotlin callers call the getter by its Java name. */
    fun getPrefs(): SharedPreferences = prefs

    var cartSessionId: String
        @JvmName("cartSessionIdValue") get() = getCartSessionId()
        @JvmName("cartSessionIdValue") set(value) { prefs.edit { putString("cart_session_id_key", value) } }

    var localCartNumber: Int
        @JvmName("localCartNumberValue") get() = getLocalCartNumber()
        @JvmName("localCartNumberValue") set(value) = setLocalCartNumber(value)

    var latestPaymentId: String
        @JvmName("latestPaymentIdValue") get() = getLatestPaymentId()
        @JvmName("latestPaymentIdValue") set(value) = setLatestPaymentId(value)

    val gender: String
        @JvmName("genderValue") get() = getGender()

    /** The app language code (see getLanguage2). */
    val languageCode: String
        get() = getLanguage2()

    /** Writes several values in one edit. */
    fun applyData(block: SharedPreferences.Editor.() -> Unit) = prefs.edit(action = block)

    /** The card to preselect for payment: the last one paid with. */
    fun updateMainCardID(id: String) = prefs.edit { putString("main_card_id_key", id) }

    /** The int stored under [key], [default] when none is. */
    fun by(key: String, default: Int): Int = prefs.getInt(key, default)

    fun hasCustomError(): Boolean = prefs.contains("custom_error_key")

    fun customError(): Boolean = prefs.getBoolean("custom_error_key", false)
}
