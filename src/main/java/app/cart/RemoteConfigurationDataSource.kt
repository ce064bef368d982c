/*
 * Supplies the current country's remote configuration and builds catalog query strings from it. A
 * load fetches the configuration over HTTP for the lowercase country code, then applies it: the
 * delivery preference is corrected, the value is emitted into a one-slot replay flow, and it is
 * written to a per-country JSON file. Reads take the replayed value first. When memory is empty
 * and a load fails, reads fall back to that file and then to a bundled asset keyed by country
 * code. clearCache empties memory so the next read loads again.
 */
package app.cart

import app.chooseCountry.CountryRepository
import app.checkout.Country
import app.network.parseJson
import app.network.await
import app.network.bodyOrThrow
import app.network.buildRequest
import app.prefs.AppPreferences
import app.storage.LocalStorage
import app.storage.StorageConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.data.Coordinates
import com.melrovio.il.global.model.RemoteConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import okio.buffer
import okio.source

class RemoteConfigurationDataSource(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val localStorage: LocalStorage,
    private val appPreferences: AppPreferences,
    private val assetReader: StorageConfig,
    private val countryInfoProvider: CountryRepository,
    private val marketingInfoDataSource: MarketingInfoDataSource
) {

    /**
     * SupervisorJob keeps the scope usable after a failed load, so later loads can still start in
     * it.
     */
    private val configState = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Only the newest configuration is kept, emit never suspends, and replayCache holds at most
     * one item for the getters below.
     */
    private val configChannel = MutableSharedFlow<RemoteConfiguration>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The load in flight or the last finished one; loadConfiguration reuses it only while it is
     * still running.
     */
    private var configDeferred: Deferred<RemoteConfiguration>? = null

    suspend fun getRemoteConfiguration(): RemoteConfiguration {
        // Any failure of the load is caught and answered from getCache, which can itself throw
        // from the asset read.
        return configChannel.replayCache.firstOrNull() ?: try {
            loadConfiguration()
        } catch (e: Throwable) {
            getCache()
        }
    }

    /**
     * Never touches the network: memory, then file, then asset.
     */
    suspend fun getConfigurationOrCache(): RemoteConfiguration {
        return configChannel.replayCache.firstOrNull() ?: getCache()
    }

    /**
     * For example, country "KZ" with catalogParams "a=1" gives "&locale=kz&lang=ru&a=1" when
     * localized and "&a=1" otherwise.
     */
    suspend fun getCatalogParams(localized: Boolean): String {
        val remoteConfiguration = getRemoteConfiguration()
        val localizedParams = if (localized) {
            "&locale=${getCountryInfo().getCode().lowercase()}&lang=ru"
        } else ""
        return "$localizedParams&${remoteConfiguration.catalogParams}"
    }

    suspend fun getDiscountCatalogParams(localized: Boolean): String {
        // The spp lookup runs only when the country enables discounts; its entries are appended
        // after the catalog params.
        val discountParams = if (getCountryInfo().isDiscountEnabled()) {
            val spp = marketingInfoDataSource.getSpp(getCountryInfo().getLocation().getCoordinates())
            "&spp=$spp&appType=32"
        } else ""

        val catalogParams = getCatalogParams(localized)
        return "$catalogParams$discountParams"
    }

    suspend fun getCatalogParams(coordinates: Coordinates): String {
        val remoteConfiguration = getConfigurationOrCache()

        // Reads configuration without fetching; client info comes from the marketing data for
        // these coordinates.
        val clientInfo = (try {
            marketingInfoDataSource.getMarketingInfo(coordinates)?.clientInfo
        } catch (e: Exception) {
            // An exception from the fetch, or no client info, falls back to defaultClientInfo.
            remoteConfiguration.defaultClientInfo
        } ?: remoteConfiguration.defaultClientInfo)!!.splitAmp()
        .filterNot {
            // Substring match drops any entry naming appType or locale, since specificParams
            // supplies them; "curr=rub&locale=ru&dest=1" becomes ["curr=rub", "dest=1"].
            it.contains("appType") || it.contains("locale")
        }

        // Without basic params, only the needed entries of the general catalog params are taken
        val specificParams = remoteConfiguration.basicCatalogParams?.let {
            "$it&locale=${getCountryInfo().getCode().lowercase()}&appType=32"

        } ?: run {
            // This path can load over the network through getRemoteConfiguration. The leading "&"
            // yields an empty first element and "lang=ru" is present too; the filter removes both.
            getCatalogParams(true).splitAmp()
                .filter { param ->
                    param.contains("pricemarginCoeff") ||
                    param.contains("offlineBonus") ||
                    param.contains("couponsGeo") ||
                    param.contains("curr") ||
                    param.contains("locale")
                }
                .joinToString("&")
        }

        // With client info ["dest=1"], basic params "x=2" and country "KZ", the result is
        // "dest=1&x=2&locale=kz&appType=32".
        return clientInfo.joinToString("&") + "&$specificParams"
    }

    // A running load is shared; once it has completed, a new load is started
    suspend fun loadConfiguration(): RemoteConfiguration {
        return configDeferred.let {
            if (it == null || it.isCompleted) {
                // Fetch and apply run in configState rather than the caller's scope, so cancelling
                // one caller does not abort the apply for others.
                configState.async {
                    val remoteConfiguration = fetchRemoteConfiguration()
                    applyRemoteConfiguration(remoteConfiguration)
                    remoteConfiguration
                }.also {
                    configDeferred = it
                }
            } else it
        }.await()
    }

    private suspend fun applyRemoteConfiguration(remoteConfiguration: RemoteConfiguration) {
        val isOnlyOneDelivery = remoteConfiguration.delivery.size == 1
        val isFirstEntry = appPreferences.getDelivery().isEmpty()
        val isCurrentDeliveryAvailable = remoteConfiguration.delivery.find { it.id == appPreferences.getDelivery() } != null


        // Example: saved delivery "5" with ids ["3", "7"] is replaced by "3"; an empty delivery
        // list stores an empty string.
        if (isOnlyOneDelivery || isFirstEntry || !isCurrentDeliveryAvailable) {
            appPreferences.setDelivery(remoteConfiguration.delivery.getOrNull(0)?.id.orEmpty())
        }
        configChannel.emit(remoteConfiguration)

        // Must match the name getCache reads, or the saved copy is never found.
        val fileName = "${getCountryInfo().getCode()}_remote_configuration.json"
        val fileContents = localStorage.moshi.adapter(RemoteConfiguration::class.java)
            .toJson(remoteConfiguration)
        localStorage.writeFile(fileName, fileContents)
    }

    private suspend fun fetchRemoteConfiguration(): RemoteConfiguration {
        val countryCode = getCountryInfo().getCode().lowercase()

        val request = buildRequest("https://settings.shop.example/api/v1/settings/locales/$countryCode")
        val response = client.newCall(request).await()
        return parseJson(response.bodyOrThrow(), moshi.adapter(RemoteConfiguration::class.java))
    }

    fun getCountryInfo(): Country {
        return countryInfoProvider.getCurrentCountry()
    }

    private fun String.splitAmp(): List<String> {
        return split("&")
    }

    suspend fun getCache(): RemoteConfiguration {
        val fileName = "${getCountryInfo().getCode()}_remote_configuration.json"

        // Empty contents, a parse exception or a null parse result all fall through to the bundled
        // asset.
        return localStorage.readFile(fileName)
            .takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    localStorage.moshi.adapter(RemoteConfiguration::class.java).fromJson(it)

                } catch (e: Exception) {
                    null
                }

            }
            ?: getAssetConfig()
    }

    suspend fun getAssetConfig(): RemoteConfiguration {
        val assetConfiguration = assetReader.context.assets.open("remote_configuration.json").source().buffer().use { source ->
            requireNotNull(
                assetReader.moshi.adapter<Map<String, RemoteConfiguration>>(
                    Types.newParameterizedType(Map::class.java, String::class.java, RemoteConfiguration::class.java)
                ).fromJson(source)
            )
        }


        // getValue throws NoSuchElementException when the asset lacks this country; requireNotNull
        // throws if the asset JSON is null.
        return assetConfiguration.getValue(getCountryInfo().getCode().lowercase())
    }

    /**
     * Forgets the configuration held in memory (after a country or delivery change), so the next
     * read loads it again. The per-country files stay.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun clearCache() {
        // Both must be cleared: the replay value would otherwise still be served, and a running
        // deferred would still be reused.
        configChannel.resetReplayCache()
        configDeferred = null
    }

    /** The catalog query parameters for product requests, with the discount when it applies. */
    suspend fun loadCatalogData(localized: Boolean): String = getDiscountCatalogParams(localized)

    companion object {
        /** The static form RemoteConfigLoadContinuation resumes. */
        @JvmStatic
        suspend fun loadConfiguration(source: RemoteConfigurationDataSource): RemoteConfiguration =
            source.loadConfiguration()

        /** The static form RemoteConfigUpdateCacheContinuation resumes; no configuration applies nothing. */
        @JvmStatic
        suspend fun applyRemoteConfiguration(source: RemoteConfigurationDataSource, remoteConfiguration: RemoteConfiguration?) {
            // A null configuration leaves the preferences, flow and file unchanged.
            if (remoteConfiguration != null) source.applyRemoteConfiguration(remoteConfiguration)
        }
    }
}
