package com.melrovio.il

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.yandex.mapkit.MapKitFactory
import app.di.AppComponent
import app.filters.FilterInteractor
import app.analytics2.WBAnalytics2
import app.network.StubServerInterceptor
import coil.Coil
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.util.CoilUtils
import di.AppModule
import okhttp3.OkHttpClient
import java.util.Locale

class App : Application() {

  val appModule = AppModule()

  /** The filter interactor, which the filter screen's view model works with. */
  val repository: FilterInteractor get() = appComponent.getRecommendationEngine()

  companion object {
    lateinit var context: App
    @get:JvmName("appComponentValue")
    lateinit var appComponent: AppComponent

    /**
     * The same application and component under the other names that callers use.
     */
    @JvmField
    val companion = this
    val app: App get() = context
    val instance: App get() = context
    val component: AppComponent get() = appComponent
    fun component(): AppComponent = appComponent
    fun appComponent(): AppComponent = appComponent
    @JvmStatic
    fun getAppComponent(): AppComponent = appComponent
  }

  override fun onCreate() {
    super.onCreate()


    // This must come first: AppComponent below reads context, and reading it unset throws
    // UninitializedPropertyAccessException.
    context = this
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    val string = "YOUR_MAPKIT_API_KEY"
    MapKitFactory.setApiKey(string)
    appComponent = AppComponent(context, appModule)
    // The analytics locator must be set up before anything reads appComponent.analyticsStore.
    WBAnalytics2.init(this, appComponent.httpClient)

    registerActivityLifecycleCallbacks(appComponent.authRepository)
    // Photos load through Coil's own HTTP client (with Coil's disk cache), which the stub-server setting reaches
    // as it reaches the app's clients.
    Coil.setImageLoader(ImageLoaderFactory {
      ImageLoader.Builder(this).okHttpClient {
        StubServerInterceptor.install(OkHttpClient.Builder().cache(CoilUtils.createDefaultCache(this))).build()
      }.build()
    })

    val region = appComponent.settingsCache.getCurrentCountry().code.uppercase()
    // Locale(lang).toString() gives the lower-cased language alone, so lang "ru" yields "ru_"
    // followed by the country's region code.
    MapKitFactory.setLocale(Locale(appComponent.preferences.getLanguage2()).toString() + "_" + region)
  }

}
