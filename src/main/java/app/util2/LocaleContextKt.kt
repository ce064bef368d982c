/*
 * Builds a context whose resources use the given language, and also makes that language the
 * process-wide default locale.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

fun Context.createLocalizedContext(language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // mutableSetOf keeps insertion order, so the chosen locale stays first and the device
            // defaults follow without duplicates.
            val localeSet = mutableSetOf(locale)
            val defaultLocaleList = LocaleList.getDefault()
            for (i in 0 until defaultLocaleList.size()) {
                localeSet.add(defaultLocaleList[i])
            }
            configuration.setLocales(LocaleList(*localeSet.toTypedArray()))
            createConfigurationContext(configuration)
        } else {
            configuration.setLocale(locale)
        }
        return createConfigurationContext(configuration)

}
