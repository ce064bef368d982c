/*
 * Builds catalog and search URLs for filter and filter-option requests, sends them through the
 * shared OkHttp client, and parses each response body into CategoryMetaData through
 * RequestExecutor. Every public method first reads the current hosts from the remote
 * configuration. It then passes its query text through sortQueryParams before putting it after the
 * "?". Category requests choose between a catalog-prefixed path and a bare one, while search
 * requests put the stored gender into the path.
 */
package app.filters

import app.cart.RemoteConfigurationDataSource
import app.prefs.AppPreferences

import auth.RequestExecutor
import com.melrovio.il.screens.categories.CategoryMetaData
import app.network.awaitResponse
import app.network.createRequest
import app.network.getBody
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealCall

class FilterDataSource(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val remoteConfigurationDataSource: RemoteConfigurationDataSource,
    private val appPreferences: AppPreferences,
) {
    suspend fun getFilters(urlPath: String, queryDb: String, queryCatalog: String): CategoryMetaData {
        val isMainCategory = urlPath.startsWith("brands/").not() && urlPath.startsWith("presets/").not()
        // The two query strings are joined with no separator, so any "&" needed between them must
        // already be in the arguments.
        val sortedParams = sortQueryParams(queryDb + queryCatalog)
        val url = "https://${getUrls().catalog}/${if (isMainCategory) "catalog/" else ""}$urlPath/v4/filters?$sortedParams"

        val response = RealCall(client, createRequest(url), false)
            .awaitResponse()
            .getBody()

        return RequestExecutor.execute(response, moshi.adapter(CategoryMetaData::class.java))
    }

    suspend fun getOptions(
        urlPath: String,
        filterUrl: String,
        queryCatalog: String,
        queryDb: String,
        queryCatalogOptions: String
    ): CategoryMetaData {
        val isMainCategory = urlPath.startsWith("brands/").not() && urlPath.startsWith("presets/").not()
        val sortedParams = sortQueryParams("filters=$filterUrl&$queryCatalog&$queryDb$queryCatalogOptions")
        // Unlike getFilters, the options path has no "v4" segment before "filters".
        val url = "https://${getUrls().catalog}/${if (isMainCategory) "catalog/" else ""}$urlPath/filters?$sortedParams"

        val response = RealCall(client, createRequest(url), false)
            .awaitResponse()
            .getBody()

        return RequestExecutor.execute(response, moshi.adapter(CategoryMetaData::class.java))
    }

    suspend fun getSearchFilters(query: String, queryDb: String): CategoryMetaData {
        val sortedParams = sortQueryParams("query=$query$queryDb&resultset=filters&suppressed=true")
        val url = "https://${getUrls().searchExactmatch}/${appPreferences.getGender()}/v4/search?$sortedParams"

        val response = RealCall(client, createRequest(url), false)
            .awaitResponse()
            .getBody()

        return RequestExecutor.execute(response, moshi.adapter(CategoryMetaData::class.java))
    }

    suspend fun getSearchFiltersOptions(
        filterUrl: String,
        query: String,
        queryDb: String,
        sortedParams2: String
    ): CategoryMetaData {
        val sortedParams = sortQueryParams("filters=$filterUrl&query=$query$queryDb&resultset=filters")
        // sortedParams2 is appended after the sorted part, so its own order is kept as given.
        val url = "https://${getUrls().searchExactmatch}/${appPreferences.getGender()}/v4/search?$sortedParams&$sortedParams2"

        val response = RealCall(client, createRequest(url), false)
            .awaitResponse()
            .getBody()

        return RequestExecutor.execute(response, moshi.adapter(CategoryMetaData::class.java))
    }

    /**
     * The configuration is read on every call, so each request uses whatever hosts the remote
     * configuration returns at that moment.
     */
    private suspend fun getUrls() =
        remoteConfigurationDataSource.getRemoteConfiguration().urls
}
