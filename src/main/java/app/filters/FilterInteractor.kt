/*
 * Keeps the filter screen's selected options in the repository's options cache. It turns that
 * cache into a "key=v1;v2&key2=v3" query, which is sent with each load and on updateFlow. It loads
 * the filter list and each filter's options, taking options from the repository cache before the
 * network. selectedCategory and useAlternateName are read on every load, so they must be set
 * first.
 */
package app.filters

import app.cart.RemoteConfigurationDataSource
import app.chooseCountry.CountryRepository
import app.favorites2.FilterItemFactory
import com.melrovio.il.screens.categories.Category
import filter2.EnterCodeViewModel as FilterOptionItem
import filters.FilterParam
import filters.FilterSelection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class FilterInteractor(
    @JvmField val repository: FilterRepository,
    val filterMapper: FilterItemFactory,
    val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    countryInfoProvider: CountryRepository,
) {

    /** The repository under the getter name Java callers use (it is also a field for the others). */
    fun getRepository(): FilterRepository = repository

    /**
     * None of these flows replays, so a value emitted with no collector is lost; the one extra
     * slot lets tryEmit succeed while a collector is busy, and a further value while it is full is
     * dropped.
     */
    val resetVisibilityFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val refreshFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val updateFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /**
     * Null gives an empty shard key and no category query.
     */
    var selectedCategory: Category? = null
    var useAlternateName: Boolean = false

    suspend fun fetchFilterState(): List<FilterSelection> {
        val category = selectedCategory
        // With no category or no query this falls back to the selections, e.g. cache
        // {color:{1:red}} gives "&color=red".
        val queryToUse = (if (useAlternateName) category?.query else category?.queryId) ?: "&${buildFilterQuery()}"
        val queryParams = remoteConfigurationDataSource.getCatalogParams(localized = true)
        val shardKey = selectedCategory?.shardKey.orEmpty()

        return repository.loadFilters(shardKey, queryToUse, queryParams, useAlternateName)
    }

    suspend fun getOptions(optionKey: String, query: String): List<FilterOptionItem> {
        // Cached options for this key are used as they are; only a miss goes to the network, and
        // the network result is not kept here.
        var params = repository.getFilterOptions(optionKey)
        if (params == null) {
            val category = selectedCategory
            val shardKey = category?.shardKey.orEmpty()
            // A missing category query becomes an empty string here, not the selections string
            // used by fetchFilterState.
            val categoryQuery = (if (useAlternateName) category?.query else category?.queryId).orEmpty()
            params = getFilterOptionsFromNetwork(shardKey, categoryQuery, optionKey)
        }

        val filteredParams = filterByQuery(query, params)
        return filterMapper.optionItems(filteredParams, getSelectedParams(optionKey))
    }

    suspend fun getFilterOptionsFromNetwork(
        shardKey: String,
        categoryQueryId: String,
        optionKey: String,
    ): List<FilterParam> {
        val queryParams = buildFilterQuery()
        val countryQuery = remoteConfigurationDataSource.getCatalogParams(localized = true)
        // The repository gets optionKey as query, the category query as params, the selections as
        // filterName and the catalog params as selectedParams; a null response ends as an empty
        // list.
        val response = repository.loadOptionsFilter(
            category = shardKey,
            query = optionKey,
            params = categoryQueryId,
            filterName = queryParams,
            selectedParams = countryQuery,
            isSearch = useAlternateName,
        )
        return response?.items.orEmpty()
    }

    fun buildFilterQuery(): String {
        val cache = repository.getOptionsCache()
        val queryBuilder = StringBuilder()

        // Keys with no chosen value are skipped, so {color:{red,blue}, size:{}, brand:{x}} gives
        // "color=red;blue&brand=x".
        cache.forEach { (optionKey, selectedMap) ->
            if (selectedMap.isEmpty()) return@forEach
            if (queryBuilder.isNotEmpty()) {
                queryBuilder.append("&")
            }
            queryBuilder.append(optionKey)
            queryBuilder.append("=")

            selectedMap.values.forEachIndexed { index, option ->
                queryBuilder.append(option.value)
                if (index != selectedMap.size - 1) {
                    queryBuilder.append(";")
                }
            }
        }

        return queryBuilder.toString()
    }

    fun filterByQuery(query: String, params: List<FilterParam>): List<FilterParam> {
        if (query.isEmpty()) return params
        // Case-insensitive substring match: "Re" keeps both "Red" and "Green".
        return params.filter { option ->
            option.name.lowercase().contains(query.lowercase())
        }
    }

    fun getSelectedParams(filterKey: String): Map<Int, FilterParam> {
        return repository.getOptionsCache()[filterKey].orEmpty()
    }

    fun getFilteredOptions(
        filterKey: String,
        query: String,
        selectedMap: Map<Int, FilterParam>,
    ): List<FilterOptionItem> {
        // Only cached options are read, never the network, so a key that is not cached yields an
        // empty list.
        val availableOptions = repository.getFilterOptions(filterKey).orEmpty()
        val filteredOptions = filterByQuery(query, availableOptions)
        return filterMapper.optionItems(filteredOptions, selectedMap)
    }

    fun emitResetVisibility() {
        resetVisibilityFlow.tryEmit(true)
    }

    /** The options chosen in [filterKey] (the same as getSelectedParams). */
    fun getCachedOptions(filterKey: String): Map<Int, FilterParam> = getSelectedParams(filterKey)

    /**
     * Keeps [selected] as the choice of [filterKey] and tells the filter sheet and the product list:
     * the list gets the new filter query on updateFlow.
     */
    fun saveSelectedOptions(filterKey: String, selected: Map<Int, FilterParam>) {
        val cache = repository.getOptionsCache()
        // An empty choice removes the key, so the reset check and the query skip it; otherwise a
        // copy is stored, so later changes to the caller's map stay out of the cache.
        if (selected.isEmpty()) cache.remove(filterKey) else cache[filterKey] = LinkedHashMap(selected)
        emitRefresh()
        emitResetVisibility()
        // Runs after the cache write, so the query already holds the new choice.
        emitUpdate()
    }

    /** Sends the current filter query ("key=v1;v2&...") to the product list. */
    fun emitUpdate() {
        updateFlow.tryEmit(buildFilterQuery())
    }

    /** Reloads the filter list of the sheet (from the network). */
    fun refreshFilters() = emitResetVisibility()

    /** Recomputes whether the sheet shows its reset button. */
    fun refreshResetVisibility() = emitRefresh()

    fun emitRefresh() {
        refreshFlow.tryEmit(Unit)
    }

    companion object {
        /** Java form of [fetchFilterState] for the continuation class: runs it with [continuation]. */
        @JvmStatic
        fun fetchFilterState(interactor: FilterInteractor, continuation: kotlin.coroutines.Continuation<List<FilterSelection>>): Any? =
            suspend { interactor.fetchFilterState() }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
