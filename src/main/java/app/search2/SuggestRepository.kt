/*
 * Fetches search suggestions from a host taken from the remote configuration and keeps the search
 * history as a JSON string list in a local file. getSuggests builds its URL from the current
 * country's locale, the stored gender and the encoded query. getSearchHistory and
 * saveSearchHistory share the same file name and list adapter, so what one writes the other reads
 * back.
 */
package app.search2

import app.cart.RemoteConfigurationDataSource
import app.chooseCountry.CountryRepository
import app.prefs.AppPreferences
import app.storage.LocalStorage
import com.melrovio.il.global.suggests.model.Suggest
import app.network.awaitResponse
import app.network.createRequest
import app.network.getBody

class SuggestRepository(
    private val client: okhttp3.OkHttpClient,
    private val moshi: com.squareup.moshi.Moshi,
    private val localStorage: LocalStorage,
    private val appPreferences: AppPreferences,
    private val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    private val countryInfoProvider: CountryRepository,
) {
    suspend fun getSuggests(query: String): List<Suggest> {
        // The query is URL-encoded as UTF-8, so a space becomes "+", while lang is always "ru".
        val url = getUrls()
            // The old suggestions endpoint is served from the search host instead
            .let { host -> if ("suggestions.shop.example/api/v2/hint" in host.searchSuggestions) "search.shop.example" else host.searchSuggestions }
            .let {
                "https://$it/suggests/api/v2/hint?locale=${countryInfoProvider.getCurrentCountry().locale}&lang=ru&gender=${appPreferences.getGender()}&query=${java.net.URLEncoder.encode(query, "UTF-8")}"
            }

        // If the body is the JSON literal null, fromJson returns null and the !! throws.
        client.newCall(createRequest(url))
            .awaitResponse()
            .getBody()
            .let { response ->
                return moshi.adapter<List<Suggest>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, Suggest::class.java))
                    .fromJson(response.string())!!
            }
    }

    private suspend fun getUrls() =
        remoteConfigurationDataSource.getRemoteConfiguration().urls

    /** The stored history, newest first; an empty list when nothing is stored. */
    suspend fun getSearchHistory(): List<String> {
        val json = localStorage.readFile("search_history.txt")
        // An empty or whitespace-only file is not valid JSON, so it is answered with an empty list
        // before parsing.
        if (json.isBlank()) return emptyList()
        return moshi.adapter<List<String>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java))
            .fromJson(json).orEmpty()
    }

    /**
     * Replaces the whole stored file with the given list, so callers must pass the full history.
     */
    suspend fun saveSearchHistory(suggests: List<String>) {
        val json = moshi.adapter<List<String>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java)).toJson(suggests)
        localStorage.writeFile("search_history.txt", json)
    }
}
