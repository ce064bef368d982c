package app.analytics2

import android.content.Context
import androidx.room.Room
import app.analytics3.BatchSender
import app.analytics3.BatchUploader
import app.analytics3.WBAnalytics2Api
import app.environment.AnalyticsEnvironment
import java.time.Clock
import java.util.UUID
import java.util.function.Supplier
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import ru.melrovio.analytics.db.WBAnalytics2Database

/**
 * Sets up the analytics service locator (app.imaging.ServiceLocator.analyticsLocator) with the
 * clock, the event database and the service that AppComponent reads when it builds the
 * e-commerce tracker, plus the batch upload; init must run before AppComponent's analyticsStore
 * is first requested (App.onCreate). Stored events are then uploaded every UPLOAD_INTERVAL_MILLIS.
 */
object WBAnalytics2 {
    const val DEFAULT_API_KEY = "YOUR_ANALYTICS_API_KEY"
    const val DATABASE_NAME = "wb_analytics2.db"
    /** Stored events go out in batches at the engagement heartbeat's pace. */
    const val UPLOAD_INTERVAL_MILLIS = 15_000L

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, client: OkHttpClient, apiKey: String = DEFAULT_API_KEY): ServiceLocator {
        val appContext = context.applicationContext
        val builder = ServiceLocatorBuilder()
        builder.provideInstance(Clock::class.java, Clock.systemDefaultZone())
        builder.provide(WBAnalytics2Database::class.java) {
            Room.databaseBuilder(appContext, WBAnalytics2Database::class.java, DATABASE_NAME).build()
        }
        builder.provideInstance(Analytics2Service::class.java, Analytics2Service())
        builder.provideInstance(OkHttpClient::class.java, client)
        builder.provide(BatchSender::class.java) { BatchSender(it.get(OkHttpClient::class.java)) }
        builder.provide(AnalyticsEnvironment::class.java) {
            AnalyticsEnvironment(appContext, DeviceIdProvider(appContext), it.get(Clock::class.java))
        }
        builder.provide(WBAnalytics2Api::class.java) {
            WBAnalytics2Api(it.get(BatchSender::class.java), it.get(AnalyticsEnvironment::class.java))
        }
        builder.provide(BatchUploader::class.java) {
            BatchUploader(it.get(WBAnalytics2Database::class.java).analyticsDao, it.get(WBAnalytics2Api::class.java), apiKey)
        }
        val locator = ServiceLocator(builder.providers)
        app.imaging.ServiceLocator.analyticsLocator = locator
        locator.get(Analytics2Service::class.java).create("BatchUploader").launch {
            while (isActive) {
                delay(UPLOAD_INTERVAL_MILLIS)
                try {
                    locator.get(BatchUploader::class.java).uploadAll()
                } catch (e: Exception) {
                    // The events stay stored and go with the next attempt.
                }
            }
        }
        return locator
    }

    /**
     * A random id made once per installation and kept in the app's preferences.
     */
    private class DeviceIdProvider(private val context: Context) : Supplier<UUID> {
        override fun get(): UUID {
            val preferences = context.getSharedPreferences("wb_analytics2", Context.MODE_PRIVATE)
            synchronized(this) {
                val stored = preferences.getString("device_id", null)
                if (stored != null) return UUID.fromString(stored)
                val id = UUID.randomUUID()
                preferences.edit().putString("device_id", id.toString()).apply()
                return id
            }
        }
    }
}
