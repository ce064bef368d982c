/*
 * Loads filter definitions and their option lists from FilterDataSource, turns the responses into
 * FilterSelection objects and keeps them in FilterCache. loadFilters fetches the filter headers
 * and replaces the whole cache.filters map. loadOptionsFilter later fetches one filter's options,
 * merges in earlier selections from cache.selectedOptions and overwrites that filter's entry.
 * getFilterOptions reads items back from the same map, so it reflects whatever the latest load
 * stored for that key.
 */
package app.filters

import filters.ChoiceFilterItem
import filters.FilterField
import filters.FilterParam
import filters.FilterSelection
import filters.OptionFilterItem
import filters.TextFilterItem
import mapping.FilterMapper

class FilterRepository(private val dataSource: FilterDataSource, @JvmField val cache: FilterCache, private val mapper: FilterMapper) {
    /** The cache under the getter name Java callers use (it is also a field for the others). */
    fun getCache(): FilterCache = cache

    suspend fun loadFilters(category: String, query: String, params: String, isSearch: Boolean): List<FilterSelection> {
        // isSearch chooses the search endpoint, which takes no category, over the category
        // endpoint.
        val meta = if(isSearch){dataSource.getSearchFilters(query, params)} else{dataSource.getFilters(category, query, params)}
        val list = meta.data.filters.map {
            FilterSelection(
                it.name,
                it.key,
                it.minPrice,
                it.maxPrice,
            )
        }
        // Clearing first drops filters that the new response no longer has; if two filters share a
        // key, the later one in the list wins.
        cache.filters.clear()
        list.forEach { cache.filters[it.key] = it }
        return list
    }

    fun getFilterOptions(filterKey: String): List<FilterParam>? {
        return cache.filters[filterKey]?.items
    }

    suspend fun loadOptionsFilter(category: String, query: String, params: String, filterName: String, selectedParams: String, isSearch: Boolean): FilterSelection? {
        val meta = if(isSearch) dataSource.getSearchFiltersOptions(query, params, selectedParams, filterName) else  dataSource.getOptions(category, query, params, filterName, selectedParams)
        // Only the first filter of the response is used; an empty list returns null and leaves the
        // cache unchanged.
        val filter = meta.data.filters.getOrNull(0) ?: return null

        val selectedItemsInFilter: Map<Int, FilterParam> = cache.selectedOptions[filter.key] ?: emptyMap()
        val newCountField = filter.items?.let { items ->

            val combinedItems = mutableListOf<FilterParam>()
            val newItemsFromApi = items.map { item ->
                val isColor = if(filter.key == FilterField.COLOR.getFilterName()) true else false
                val isDiscount = if(filter.key == FilterField.DISCOUNT.getFilterName()) true else false
                // A count that is null, zero or negative becomes an empty string, e.g. 12 gives
                // "12" and 0 gives "".
                val countField = item.count?.takeIf { it > 0 }?.toString() ?: ""
                // The filter key decides the item type: colour gives ChoiceFilterItem, discount
                // gives TextFilterItem without a count, and every other key gives
                // OptionFilterItem.
                if(isColor){
                    ChoiceFilterItem(
                        item.id,
                        item.name,
                        item.id.toString(),
                        countField,
                    )
                }else if(isDiscount){
                    TextFilterItem(
                        item.id,
                        item.name,
                        item.id.toString(),
                        )
                }else {
                    OptionFilterItem(
                        item.id,
                        item.name,
                        item.id.toString(),
                        countField,
                    )
                }
            }
            combinedItems.addAll(newItemsFromApi)
            // selected options that the response no longer contains are kept at the top
            selectedItemsInFilter.forEach { (id, selectedItem) ->
                if (combinedItems.none { it.type == id }) {
                    // Each insertion goes to index 0, so the missing selections come out in
                    // reverse of the map's iteration order, ahead of the API items.
                    combinedItems.add(0, selectedItem)
                }
            }

            combinedItems
        }

        val filterSelection = FilterSelection(
            filter.name,
            filter.key,
            newCountField,
            filter.minPrice,
            filter.maxPrice,
        )

        // Overwrites the entry that loadFilters stored for this key, so later getFilterOptions
        // calls return the merged list.
        cache.filters[filterSelection.key] = filterSelection

        return filterSelection
    }

    /**
     * Exposes cache.selectedOptions, the map that loadOptionsFilter reads to keep selections a new
     * response omits.
     */
    fun getOptionsCache() = cache.selectedOptions
}
