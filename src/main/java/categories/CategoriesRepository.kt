/*
 * Loads the category menu for the current country and language from the network and keeps a JSON
 * copy in local storage. The stored catalog version, kept in preferences, is sent as If-None-Match
 * so the server can skip an unchanged menu. getCategories writes both the version and the file
 * only when the fetched version differs from the cached one. The cache file name and the
 * preference key both combine country code and language, so each pair has its own cache.
 */
package categories

import androidx.core.content.edit
import app.cart.RemoteConfigurationDataSource
import app.checkout.Country
import app.chooseCountry.CountryRepository
import app.network.calc
import app.network.awaitResponse
import app.network.responseBody
import app.prefs.AppPreferences
import app.storage.LocalStorage
import com.squareup.moshi.Moshi
import com.melrovio.il.screens.categories.Menu
import okhttp3.OkHttpClient
import okhttp3.Request

class CategoriesRepository(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val localStorage: LocalStorage,
    private val countryInfoProvider: CountryRepository,
    private val appPreferences: AppPreferences,
    private val remoteConfigurationDataSource: RemoteConfigurationDataSource,
) {

    val countryInfo: Country
        get() = countryInfoProvider.getCurrentCountry()

    /**
     * Returns null both when the stored text is empty and when it fails to parse as Menu, so
     * callers cannot tell a missing cache from a corrupt one.
     */
    suspend fun getCache(): Menu? {
        return when (val cache = localStorage.readFile(getCacheFileName())) {
            "" -> null
            else -> try {
                moshi.adapter(Menu::class.java).fromJson(cache)
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun getCategories(): Menu {
        val networkCategories = getNetworkCategories()
        val cacheCategories = getCache()
        // With no cache, null is compared with the network version, so the first fetch always
        // stores. A network failure throws before anything is written.
        if (cacheCategories?.version != networkCategories.version) {
            appPreferences.prefs.edit {
                putInt("${countryInfo.code}-${appPreferences.getLanguage2()}_local_catalog_version",
                    networkCategories.version)
            }
            localStorage.writeFile(getCacheFileName(), moshi.adapter(Menu::class.java).toJson(networkCategories))
        }
        return networkCategories
    }

    suspend fun getNetworkCategories(): Menu {
        val remoteConfiguration = remoteConfigurationDataSource.getRemoteConfiguration()
        val url =
            "https://${remoteConfiguration.urls.menu}/v5/api?&lang=ru&locale=${countryInfo.code.lowercase()}"
        val request = Request.Builder()
            .url(url)
        val version = appPreferences.prefs.getInt("${countryInfo.code}-${appPreferences.getLanguage2()}_local_catalog_version", 0)
        // Lets the server answer 304 when the stored catalog version is still current.
        if (version > 0) {
            request.addHeader("If-None-Match", "$version")
        }
        val call = client.newCall(request.build())
        return calc(call.awaitResponse().responseBody, moshi.adapter(Menu::class.java))
    }

    fun getCacheFileName(): String {
        return  "${countryInfo.code}_${appPreferences.getLanguage2()}_categories.txt"
    }

}
