/*
 * Keeps a search history of up to ten entries and the latest advert suggestions, merges them with
 * a flattened category index through the mapper, and publishes each merged list on a shared flow.
 * Each history change (add, remove, clear) first saves the new list to the repository and then
 * emits again. The adverts and query stored by getSuggestsData are reused by later emits.
 * Repository failures fall back to empty lists or an empty map.
 */
package app.search2

import categories.CategoriesRepository
import com.melrovio.il.global.suggests.model.Suggest
import com.melrovio.il.screens.categories.Category
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SuggestInteractor(
    private val categoriesRepository: CategoriesRepository,
    private val suggestMapper: SuggestMapper,
    private val suggestRepository: SuggestRepository
) {
    private var flattenedCategories: Map<Long, Pair<String, Category>>? = null
    /**
     * With replay 1, new collectors get the latest list at once, and with DROP_OLDEST emit never
     * suspends.
     */
    val suggestsFlow: MutableSharedFlow<List<SuggestItem>> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Holds the adverts from the last getSuggestsData call, reused when history changes.
     */
    private var suggests = emptyList<Suggest>()

    private var lastQuery = ""

    suspend fun addQueryToSearchHistory(query: String) {
        val normalizeQuery = query.trim()
        val searchList = getCacheSearchHistory().toMutableList()
        searchList.add(0, normalizeQuery)
        // distinct keeps the first occurrence, so a repeated query moves to the front: ["b","a"]
        // plus "a" gives ["a","b","a"], then ["a","b"].
        val uniqueSearchList = searchList.distinct().take(10)
        suggestRepository.saveSearchHistory(uniqueSearchList)
        // The full history is emitted here, not filtered by lastQuery.
        addSuggest(uniqueSearchList)
    }

    suspend fun addSuggest(newSearchList: List<String>) {
        val suggests = suggestMapper.buildItems(
            history = newSearchList,
            adverts = suggests,
            flattenedCategories = getFlattenedCategories()
        )

        suggestsFlow.emit(suggests)
    }

    suspend fun clearSearchHistory() {
        suggestRepository.saveSearchHistory(emptyList())
        removeSuggest()
    }

    suspend fun getCacheSearchHistory(): List<String> {
        return try {
            suggestRepository.getSearchHistory()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getFlattenedCategories(): Map<Long, Pair<String, Category>> {
        // Only a successful build is cached, so after a failure the next call tries again.
        flattenedCategories?.let { return it }
        val menu = categoriesRepository.getCache()
            ?: try {
                categoriesRepository.getCategories()
            } catch (e: Exception) {
                // Returns from the whole function, leaving nothing cached.
                return emptyMap()
            }
        val map = mutableMapOf<Long, Pair<String, Category>>()
        menu.data.forEach { putCategory(map, it, "") }
        flattenedCategories = map
        return map
    }

    suspend fun getSearchHistory(query: String): List<String> {
        val normalizeQuery = query.trim()
        val allSearchHistory = getCacheSearchHistory()
        // The blank check uses the raw query, so "  " returns the whole history.
        val searchList = if (query.isBlank()) {
            allSearchHistory
        } else {
            val list = allSearchHistory.filter {
                it.lowercase().contains(normalizeQuery.lowercase())
            }
            list
        }
        return searchList
    }

    suspend fun getSuggestsData(query: String) {
        // Stored so that removeSuggest can filter again by the same query.
        lastQuery = query
        val history = getSearchHistory(query)
        val adverts = try {
            suggestRepository.getSuggests(query)
        } catch (e: Exception) {
            emptyList()
        }
        suggests = adverts
        val newSuggests = suggestMapper.buildItems(
            history = history,
            adverts = adverts,
            flattenedCategories = getFlattenedCategories()
        )

        suggestsFlow.emit(newSuggests)
    }

    private fun putCategory(
        map: MutableMap<Long, Pair<String, Category>>,
        category: Category,
        path: String
    ) {
        // A category with a null id is skipped together with its whole subtree.
        val id = category.id ?: return
        map[id] = Pair(path, category)
        // Top-level categories get path "". Children of A get "A", and children of A's child B get
        // "A/B".
        val childPath = if (path.isEmpty()) "" else "$path/"
        category.nodes?.forEach { putCategory(map, it, childPath + category.name) }
    }

    suspend fun removeQueryFromSearchHistory(query: String) {
        val mutSearch: MutableList<String> = getCacheSearchHistory().toMutableList()
        // Removal needs an exact match with no trimming, and it drops every equal entry.
        mutSearch.removeAll { it == query }
        suggestRepository.saveSearchHistory(mutSearch)
        removeSuggest()
    }

    suspend fun removeSuggest() {
        val query = lastQuery
        val history = getSearchHistory(query)
        val items = suggestMapper.buildItems(
            history = history,
            adverts = suggests,
            flattenedCategories = getFlattenedCategories()
        )

        suggestsFlow.emit(items)
    }
}
