/*
 * Supplies the marketing client info for a location, answering from memory first, then from the
 * network, then from a per-country JSON file. A successful fetch goes through saveCache, which
 * publishes the result to a one-slot replay flow and writes it to local storage. Later calls then
 * return that in-memory value without fetching again, whatever coordinates they pass. Callers that
 * arrive while a fetch runs await the same Deferred. getSpp reads one parameter out of the info's
 * output string.
 */
package app.cart

import app.chooseCountry.CountryRepository
import app.storage.LocalStorage
import app.network.await
import app.network.parse
import app.network.toRequest
import app.network.withCheck
import com.squareup.moshi.Moshi
import com.melrovio.il.data.Coordinates
import com.melrovio.il.global.model.ClientInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import java.util.Locale

class MarketingInfoDataSource(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val localStorage: LocalStorage,
    private val countryInfoProvider: CountryRepository
) {

    /**
     * Only the latest info is kept for replay; with DROP_OLDEST, emit never suspends and a new
     * value replaces the old one.
     */
    private val requests = MutableSharedFlow<ClientInfo>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var loadJob: Deferred<ClientInfo?>? = null

    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope, so later loads can still
     * start; the failure stays in the Deferred until awaited.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private fun getCountry() = countryInfoProvider.getCurrentCountry()

    private suspend fun fetchClientInfo(coordinates: Coordinates): ClientInfo {
        val country = getCountry()
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        val languageCode = country.code.lowercase(Locale.ROOT)
        val url =
            "https://marketing-info.shop.example/marketing-info/api/v3/xclientinfo?client=android&locale=" +
                    "$languageCode&lang=ru&lat=${coordinates.latitude}&lng=${coordinates.longitude}"
        val request = url.toRequest()

        val response = client.newCall(request).await()
        return response.withCheck().parse(moshi.adapter(ClientInfo::class.java))
    }

    private suspend fun saveCache(clientInfo: ClientInfo) {
        requests.emit(clientInfo)
        // The file name is keyed by the current country code, so each country keeps its own copy,
        // and getCache builds the same name to read it back.
        val fileName = "${getCountry().code}_marketing_info.json"
        localStorage.writeFile(fileName, localStorage.moshi.adapter(ClientInfo::class.java).toJson(clientInfo))
    }

    private suspend fun getCache(): ClientInfo? {
        val fileName = "${getCountry().code}_marketing_info.json"
        val jsonString = localStorage.readFile(fileName)
        // An empty read and JSON that fails to parse both yield null.
        return if (jsonString.isNotEmpty())
            try {
                localStorage.moshi.adapter(ClientInfo::class.java).fromJson(jsonString)
            } catch (e: Exception) {
                null
            }
        else null
    }

    suspend fun getMarketingInfo(coordinates: Coordinates): ClientInfo? {
        val item = requests.replayCache.firstOrNull()

        if (item != null) return item

        return runCatching {
            // Reuse a load that is still running; start a new one otherwise
            if (loadJob == null || loadJob?.isCompleted == true) {
                loadJob = scope.async { fetchClientInfo(coordinates).also { saveCache(it) } }
            }

            // await rethrows a failed fetch, which runCatching turns into null so that the file
            // cache is tried instead.
            loadJob!!.await()
        }.getOrNull() ?: getCache()
    }

    suspend fun getSpp(coordinates: Coordinates): String {
        val info = getMarketingInfo(coordinates)
        // For example, output "a=1&spp=27" splits into "a=1" and "spp=27", and the first piece
        // containing spp gives "27"; no info, no output or no such piece gives "0".
        return info?.output?.split("&")?.find { it.contains("spp") }?.replace("spp=", "") ?: "0"
    }

    companion object {
        /** The static form MarketingInfoLoadContinuation resumes; no coordinates load the current country's. */
        @JvmStatic
        suspend fun loadMarketingInfo(source: MarketingInfoDataSource, coordinates: Coordinates?): ClientInfo =
            source.fetchClientInfo(coordinates ?: source.getCountry().getLocation().getCoordinates())

        /** The static form MarketingInfoUpdateCacheContinuation resumes; no info saves nothing. */
        @JvmStatic
        suspend fun updateCache(source: MarketingInfoDataSource, clientInfo: ClientInfo?) {
            if (clientInfo != null) source.saveCache(clientInfo)
        }
    }
}
