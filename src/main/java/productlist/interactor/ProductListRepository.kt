/*
 * Builds catalog and search request URLs on hosts taken from remote configuration, runs them with
 * OkHttp and parses the response body into a Catalog with Moshi through RequestExecutor. The query
 * parameters are joined into one string and passed through sortQueryParams before use. Search URLs
 * also carry the stored gender preference as a path segment.
 */
package productlist.interactor

import app.cart.RemoteConfigurationDataSource
import app.network.await
import app.network.readBody
import app.network.url
import app.prefs.AppPreferences

import com.melrovio.il.global.model.Urls
import com.melrovio.il.screens.productlist.Catalog
import auth.RequestExecutor
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

class ProductListRepository(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val appPreferences: AppPreferences,
    private val remoteConfigSource: RemoteConfigurationDataSource
) {

    suspend fun getUrls(): Urls {
        return remoteConfigSource.getRemoteConfiguration().urls
    }

    suspend fun getNetworkProducts(
        shardKey: String,
        query: String,
        filter: String,
        limit: Int,
        sort: String,
        page: Int,
        discountParams: String,

        ): Catalog {
        // discountParams is appended directly after the page value, with no separator added here.
        val params =
            "$query&$filter&limit=$limit&sort=$sort&page=$page$discountParams".sortQueryParams()
        // The shard key decides both the host and the path of the catalog request
        var catalogPath = shardKey
        val host = if (shardKey.startsWith("brands/")) {
            getUrls().catalog
        } else if (shardKey.startsWith("presets/")) {
            getUrls().searchSuggestions
        } else {
            catalogPath = "catalog/$shardKey"
            getUrls().catalog
        }
        return RequestExecutor.execute(
            client.newCall("https://$host/$catalogPath/catalog?$params".url).await().readBody(),
            moshi.adapter(Catalog::class.java)
        )
    }

    suspend fun search(
        query: String,
        filter: String,
        limit: Int,
        sort: String,
        page: Int,
        discountParams: String
    ): Catalog {
        // Only the free-text query is URL-encoded. The filter, sort and discount values are
        // inserted as given.
        val encodedParams = "query=${java.net.URLEncoder.encode(query, "UTF-8")}&$filter&limit=$limit&sort=$sort&page=$page$discountParams&resultset=catalog"
            .sortQueryParams()

        val url = buildString {
            append("https://")
            append(getUrls().searchExactmatch)
            append('/')
            append(appPreferences.gender)
            append("/v4/search?")
            append(encodedParams)
        }

        return RequestExecutor.execute(
            client.newCall(url.url).await().readBody(),
            moshi.adapter(Catalog::class.java)
        )
    }
}
