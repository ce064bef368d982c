@file:JvmName("FilterQueryParams")

package app.filters

import app.util2.UrlUtilsKt

/** Query parameters in a stable order, so equal filters give equal urls (see UrlUtilsKt). */
internal fun sortQueryParams(params: String): String = UrlUtilsKt.sortQueryParams(params)
