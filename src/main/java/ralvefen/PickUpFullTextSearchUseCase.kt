/*
 * Scores pick-up points against a typed query by fuzzy word matching. setup stores the points and
 * starts an async job on the main dispatcher that turns each normalized address into a list of
 * word keys. search waits for that job, normalizes and splits the query, and keeps the entries
 * whose averaged word score is above 0.6, leaving the score in each entry's index. Until setup has
 * run, search returns an empty list. The same FullTextSearch objects are reused, so each search
 * overwrites the scores from the previous one.
 */
package ralvefen

import app.util2.DispatcherHolder
import com.melrovio.il.screens.pickupPoints.PickUpPoint
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class PickUpFullTextSearchUseCase(dispatchersProvider: DispatcherHolder) {
    data class FullTextSearch(val pickUpPoint: PickUpPoint, val keys: List<String>, var index: Double = 0.0)

    private val dispatcher = CoroutineScope(dispatchersProvider.mainDispatcher)
    internal var searchIndex: Deferred<List<FullTextSearch>>? = null

    var points: List<PickUpPoint>? = null

    fun normalizeQuery(search: String): String {
        // Lowercases, then replaces every character that is not a letter, mark, digit or
        // whitespace with a space, e.g. "St. 5-A" becomes "st  5 a".
        val regex = Pattern.compile("[^a-zA-Z0-9\\p{L}\\p{M}\\p{N}\\s]")
        return regex.matcher(search.lowercase()).replaceAll(" ")
    }

    // Similarity from 0 to 1 based on the Levenshtein distance; 1 when the key contains the query
    private fun fuzzyAmount(query: String?, key: String?): Double {
        require(query != null && key != null) { "Strings should not be null" }
        // An empty query is contained in every key, so it also scores 1.0.
        if (key.contains(query)) return 1.0
        val maxLength = max(query.length, key.length)
        if (maxLength <= 0) return 1.0
        val coefficient = 1.0
        val distance = levenshteinDistance(query, key)
        // The coefficient of 1.0 leaves the value unchanged; e.g. query "strt" against key
        // "street" gives maxLength 6 and distance 2, so (6 - 2) / 6 ≈ 0.67.
        return (maxLength * coefficient - distance) / maxLength * coefficient
    }

    private fun levenshteinDistance(first: String, second: String): Int {
        // Cell [i][j] holds the edit distance between the first i chars of first and the first j
        // chars of second; row 0 and column 0 are the distances to an empty prefix.
        val distances = Array(first.length + 1) { IntArray(second.length + 1) }
        for (i in 1..first.length) {
            distances[i][0] = i
        }
        for (j in 1..second.length) {
            distances[0][j] = j
        }
        for (i in 1..first.length) {
            for (j in 1..second.length) {
                val cost = if (first[i - 1] == second[j - 1]) 0 else 1
                // Takes the cheapest of a deletion, an insertion, or a match or substitution of
                // the last characters.
                distances[i][j] = min(
                    min(distances[i - 1][j] + 1, distances[i][j - 1] + 1),
                    distances[i - 1][j - 1] + cost
                )
            }
        }
        return distances[first.length][second.length]
    }

    /**
     * For each word, takes its best score over all keys and folds it into a running average that
     * halves the earlier weight, so for scores a, b, c the index is ((a + b) / 2 + c) / 2.
     */
    private fun List<FullTextSearch>.searchAmount(words: List<String>): List<FullTextSearch> {
        return filter {
            it.index = 0.0
            words.forEach { word ->
                var amount = 0.0
                it.keys.forEach { key ->
                    amount = max(amount, fuzzyAmount(word, key))
                }
                // A first word that scored 0 is not averaged in, so the next word's score replaces
                // it.
                if (it.index != 0.0) {
                    amount = (it.index + amount) / 2
                }
                it.index = amount
            }
            // Strictly above 0.6, e.g. words scoring 1.0 and 0.4 average to 0.7 and are kept,
            // while 1.0 and 0.2 give 0.6 and are dropped.
            it.index > 0.6
        }
    }

    suspend fun search(query: String): List<FullTextSearch> {
        // The query is trimmed and split on runs of whitespace, because an empty word scores 1.0
        // against any key.
        val wordsToLook = normalizeQuery(query).trim().split(Regex("\\s+"))
        return searchIndex?.await()?.searchAmount(wordsToLook) ?: emptyList()
    }

    fun setup(points: List<PickUpPoint>) {
        this.points = points
        searchIndex = dispatcher.async {
            points.map {
                // Splitting on a single space leaves empty keys where spaces repeat; an empty key
                // scores 0 for any non-empty word.
                FullTextSearch(it, normalizeQuery(it.address).split(" "))
            }
        }
    }
}
