@file:JvmName("ListQueryParams")

package productlist.interactor

import app.prefs.AppPreferences
import app.util2.UrlUtilsKt

/** These query parameters in a stable order (see UrlUtilsKt.sortQueryParams). */
internal fun String.sortQueryParams(): String = UrlUtilsKt.sortQueryParams(this)

/** The stored gender preference, the catalog path segment. */
internal val AppPreferences.gender: String
    get() = getGender()
