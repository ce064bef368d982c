package com.melrovio.il

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.yandex.mapkit.MapKitFactory
import app.di.AppComponent
import di.AppModule
import java.util.Locale

class App : Application() {

  private val appModule = AppModule()

  companion object {
    lateinit var context: App
    lateinit var appComponent: AppComponent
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

    registerActivityLifecycleCallbacks(appComponent.authRepository)

    val theme = appComponent.settingsCache.getAsync().getTheme()
    // Locale(lang).toString() gives the lower-cased language alone, so lang "ru" yields "ru_"
    // followed by the theme.
    MapKitFactory.setLocale(Locale(appComponent.preferences.lang).toString() + "_" + theme)
  }

}
