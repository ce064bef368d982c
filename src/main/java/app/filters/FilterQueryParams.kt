@file:JvmName("FilterQueryParams")

package app.filters

import app.util2.UrlUtilsKt

/** Query parameters in a stable order, so equal filters give equal urls (see UrlUtilsKt). */
internal fun sortQueryParams(params: String): String = UrlUtilsKt.sortQueryParams(params)

/** The catalog query of a category (for example "subject=123"), the part its filters are asked for. */
internal val com.melrovio.il.screens.categories.Category.queryId: String?
    get() = query
