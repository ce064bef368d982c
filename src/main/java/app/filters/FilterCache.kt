package app.filters

import filters.FilterParam
import filters.FilterSelection

/**
 * The filters of the current list (by key) and the options chosen in each of them (by filter key,
 * then option type). Lives as long as FilterRepository; clearing both resets the filter sheet.
 */
class FilterCache {
    val filters: MutableMap<String, FilterSelection> = LinkedHashMap()
    val selectedOptions: MutableMap<String, Map<Int, FilterParam>> = LinkedHashMap()

    /** The two maps under the short names some callers use: a = filters, b = selectedOptions. */
    @JvmField
    val a: MutableMap<String, FilterSelection> = filters

    @JvmField
    val b: MutableMap<String, Map<Int, FilterParam>> = selectedOptions
}
