package productlist

import app.prefs.AppPreferences

/**
 * Whether the product list offers the filter sheet. Filters are served for every catalog and
 * search list, so the button is always enabled.
 */
fun AppPreferences.canFilter(): Boolean = true
