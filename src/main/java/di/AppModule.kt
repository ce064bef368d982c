package di

import app.activity.result.ActivityResultChannel
import app.delivery.DeliveryEstimator
import app.di.ContextFreeComponents
import app.dialog.ScopeRegistry
import app.holder.ValueHolder
import app.main2.TabNavigator
import app.network.StubServerInterceptor
import app.util2.ActivityLifecycleTracker
import app.util2.ActivityLifecycleTrackerImpl
import app.util2.DispatcherHolder
import com.github.terrakok.cicerone.Router
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The objects that live as long as the process and need no Context. Each is built once, on first
 * use, and kept when MainActivity rebuilds the AppComponent around it.
 */
class AppModule : ContextFreeComponents {

    private val moshi by lazy { Moshi.Builder().build() }
    private val lifecycleTracker by lazy { ActivityLifecycleTrackerImpl() }
    private val scopeRegistry by lazy { ScopeRegistry() }
    private val activityRouter by lazy { ValueHolder(Router()) }
    private val activityResults by lazy { ActivityResultChannel() }
    private val appEvents by lazy { DeliveryEstimator() }
    private val tabNavigator by lazy { TabNavigator() }
    private val dispatchers by lazy { DispatcherHolder() }
    private val okHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        // Only with the setting given: every request goes to the stub server instead.
        StubServerInterceptor.install(builder).build()
    }

    override fun getRequestConfig(): Moshi = moshi

    override fun getAuthRepository(): ActivityLifecycleTracker = lifecycleTracker

    override fun getKeyValueStore(): ScopeRegistry = scopeRegistry

    override fun getCacheProvider(): ValueHolder<Router> = activityRouter

    override fun getSyncRegistry(): ActivityResultChannel = activityResults

    override fun getDispatcher(): DeliveryEstimator = appEvents

    override fun getNetworkTransport(): TabNavigator = tabNavigator

    override fun getSettingsRepository(): DispatcherHolder = dispatchers

    override fun getHttpClient(): OkHttpClient = okHttpClient
}
