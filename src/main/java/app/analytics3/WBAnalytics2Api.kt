/*
 * Wraps a list of events in a batch with device, locale, network, app and time metadata and posts
 * it through BatchSender. Each send call reads all metadata afresh from Android system services,
 * Build constants and the environment, so every batch reflects the device state at send time. The
 * API key travels in a request header, and any status other than 200 is turned into an IOException
 * for the caller.
 */
package app.analytics3

import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import androidx.core.os.ConfigurationCompat
import app.environment.AnalyticsEnvironment
import app.network.NetworkType
import java.io.IOException
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import ru.melrovio.analytics.api.BatchModel
import ru.melrovio.analytics.api.Event
import ru.melrovio.analytics.api.Meta

internal class WBAnalytics2Api constructor(
    private val client: BatchSender,
    private val environment: AnalyticsEnvironment
) {


    companion object {
        /**
         * Pattern Z renders only the zone offset, such as +0300 for three hours east of UTC.
         */
        private val zoneFormatter = DateTimeFormatter.ofPattern("Z")
    }

    /**
     * Suspends for the whole HTTP round trip; an empty events list is still sent with full
     * metadata.
     */
    suspend fun send(events: List<Event>, apiKey: String) {
        val languageTag = ConfigurationCompat.getLocales(environment.context.resources.configuration).get(0).toLanguageTag()
        val device = Build.DEVICE
        val osVersion = Build.VERSION.SDK_INT.toString()
        val hardware = Build.HARDWARE
        val product = Build.PRODUCT
        val buildId = Build.ID
        val manufacturer = Build.MANUFACTURER
        val fingerprint = Build.FINGERPRINT
        // The non-null assertion throws if the system returns no ConnectivityManager.
        val connectivityManager = environment.context.getSystemService<ConnectivityManager>()!!
        // With no active network the info is null and the type falls back to Other.
        val networkInfo = connectivityManager.activeNetworkInfo
        val networkType = if (networkInfo == null) {
            NetworkType.Other
        } else {
            val type = networkInfo.type
            val subtype = networkInfo.subtype
            // Maps the legacy network type first, then for mobile the radio subtype to a
            // generation; for example, LTE gives Mobile4G and HSPA gives Mobile3G.
            if (type == ConnectivityManager.TYPE_WIFI) {
                NetworkType.WiFi
            } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                NetworkType.Ethernet
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                if (subtype == TelephonyManager.NETWORK_TYPE_GPRS ||
                    subtype == TelephonyManager.NETWORK_TYPE_EDGE ||
                    subtype == TelephonyManager.NETWORK_TYPE_CDMA ||
                    subtype == TelephonyManager.NETWORK_TYPE_1xRTT ||
                    subtype == TelephonyManager.NETWORK_TYPE_IDEN ||
                    subtype == TelephonyManager.NETWORK_TYPE_GSM
                ) {
                    NetworkType.Mobile2G
                } else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS ||
                    subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                    subtype == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                    subtype == TelephonyManager.NETWORK_TYPE_HSDPA ||
                    subtype == TelephonyManager.NETWORK_TYPE_HSUPA ||
                    subtype == TelephonyManager.NETWORK_TYPE_HSPA ||
                    subtype == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                    subtype == TelephonyManager.NETWORK_TYPE_EHRPD ||
                    subtype == TelephonyManager.NETWORK_TYPE_HSPAP ||
                    subtype == TelephonyManager.NETWORK_TYPE_TD_SCDMA
                ) {
                    NetworkType.Mobile3G
                } else if (subtype == TelephonyManager.NETWORK_TYPE_IWLAN ||
                    subtype == TelephonyManager.NETWORK_TYPE_LTE
                ) {
                    NetworkType.Mobile4G
                } else if (subtype == TelephonyManager.NETWORK_TYPE_NR) {
                    NetworkType.Mobile5G
                } else {
                    // Mobile subtypes not listed above, including unknown ones, are reported as
                    // Other rather than guessed.
                    NetworkType.Other
                }
            } else {
                // Any other transport type also maps to Other.
                NetworkType.Other
            }
        }
        val bundleId = environment.context.packageName
        val appVersion = environment.context.packageManager.getPackageInfo(environment.context.packageName, 0).versionName
        val batchId = environment.deviceIdProvider.get()
        // One instant feeds both local_time and timestamp, so they always agree; reading it from
        // the environment clock lets a fixed clock give repeatable output.
        val nowZonedTime = OffsetDateTime.now(environment.clock)
        val localTime = zoneFormatter.format(nowZonedTime)
        val networkTypeValue = networkType.value
        // low 64 bits of the id as an unsigned decimal number
        val batchIdValue = batchId.leastSignificantBits.toULong().toString()
        // batch_id holds the unsigned form, so low bits of -1 appear as 18446744073709551615,
        // never with a minus sign.
        val meta = Meta(
            device_lang = languageTag,
            device_os = device,
            os_version = osVersion,
            device_hardware = hardware,
            device_product = product,
            device_build_id = buildId,
            device_manufacturer = manufacturer,
            device_fingerprint = fingerprint,
            local_time = localTime,
            network_type = networkTypeValue,
            app_bundle_id = bundleId,
            app_version = appVersion,
            schema_version = "1.0",
            batch_id = batchIdValue,
            timestamp = nowZonedTime
        )
        val model = BatchModel(meta, events)
        // The caller's API key is sent as the X-Api-Key header on every batch.
        val headers = mapOf("X-Api-Key" to apiKey)
        val result = client.send("https://events.example/m/batch", model, headers)
        // Only exactly 200 counts as success; 201 or 204 also throw, and failed batches are not
        // retried here.
        if (result != 200) {
            throw IOException("Server error $result")
        }
    }
}
