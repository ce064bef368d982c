/*
 * Drives MainActivity under Robolectric through first start, country choice, the bottom tabs and
 * start-up configuration. Each test starts its own AppDriver, sometimes against a StubServer. The
 * After hook stops whichever driver the test assigned. Saved choices are read back from the
 * "preferences" file. Configuration tests prepare or stop the server before comparing what
 * App.appComponent.apiClient returns.
 */
package app.main

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melrovio.il.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.melrovio.il.App
import kotlinx.coroutines.runBlocking
import app.checkout.Country
import stubserver.AppConfigurationArea
import stubserver.StubServer
import testing.AppDriver

/** The start jobs: the start, choose country, main tabs, start-up configuration; from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private lateinit var app: AppDriver

    @After
    fun stop() {
        // Tests assign app inside their body, so if AppDriver.start throws first the field stays
        // unset, and reading it would throw.
        if (::app.isInitialized) app.stop()
    }

    private fun prefs() = app.activity.applicationContext.getSharedPreferences("preferences", 0)

    @Test
    fun firstStartListsCountries() {
        app = AppDriver.start()
        app.waitForText("Choose your country")
        for (country in listOf("Armenia", "Belarus", "Kazakhstan", "Kyrgyzstan", "Israel", "Russia", "Uzbekistan")) {
            app.waitForText(country)
        }
    }

    @Test
    fun choosingCountrySavesItAndRestartsIntoTabs() {
        // German, the language in use, is not spoken in Armenia: choosing it picks one that is.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
            .putString("app_language_key", "de").commit()
        app = AppDriver.start()
        app.tapText("Armenia")
        // Choosing a country restarts into the tabs, so the test polls until the bottom bar is
        // shown rather than checking at once.
        app.waitFor("main tabs") { app.activity.findViewById<View>(R.id.bottomBar)?.isShown == true }
        assertEquals("AM", prefs().getString("current_country_code_key", null))
        val language = prefs().getString("app_language_key", null)
        assertTrue("$language is spoken in Armenia", Country.ARMENIA.languages.any { it.code == language })
        // The chosen language must also be applied, so the activity's first locale must match the
        // saved code.
        assertEquals(language, app.activity.resources.configuration.locales[0].language)
    }

    @Test
    fun laterStartOpensTabsEachKeepingItsStack() {
        // With a country given, the start skips the chooser, so the bottom bar is looked up
        // without waiting.
        app = AppDriver.start(country = "AM")
        val bar = app.activity.findViewById<BottomNavigationView>(R.id.bottomBar)!!
        assertNotNull("main tabs at once", bar)
        app.tapTab(R.id.tab_profile)
        app.tapText("About the app")
        app.waitFor("about screen") { app.shown<View>(R.id.tvVersionApp) != null }
        app.tapTab(R.id.tab_cart)
        println("cart tab: ${app.visibleTexts()}")
        app.tapTab(R.id.tab_profile)
        assertNotNull("the profile tab kept its stack", app.shown<View>(R.id.tvVersionApp))
        app.tapTab(R.id.tab_cart)
        // Back on the cart tab's root first selects the shop tab, and a second back finishes the
        // activity.
        app.pressBack()
        assertEquals("back at a tab's root returns to the shop tab", R.id.tab_shop, bar.selectedItemId)
        app.pressBack()
        assertTrue("back at the shop tab's root leaves", app.activity.isFinishing)
    }

    @Test
    fun startLoadsConfigurationAndAsksForUpdate() {
        val server = StubServer.start(0)
        // The minimum is set high enough that the running app falls below it and the update dialog
        // shows.
        server.area(AppConfigurationArea::class.java).setMinimalAppVersion("android", "999.0.0", true)
        app = AppDriver.start(country = "AM", server = server)
        app.waitFor("update dialog") { app.dialogView()?.let { app.visibleTexts(it) }?.contains("Please update the app") == true }
        val asked = app.server.requests().map { it.toString() }
        // Start-up requests name the country in lower case, both in the locales path and in the
        // marketing-info locale parameter.
        assertTrue(asked.toString(), asked.any { "settings/locales/am" in it })
        assertTrue(asked.toString(), asked.any { "marketing-info" in it && "locale=am" in it })
        val source = App.appComponent.apiClient
        // Loading again and comparing the result with the cache shows that a loaded configuration
        // is stored.
        val loaded = runBlocking { source.getRemoteConfiguration() }
        assertEquals("the loaded configuration is cached", loaded, runBlocking { source.getCache() })
    }

    @Test
    fun unreachableServerLeavesTheBundledConfiguration() {
        val server = StubServer.start(0)
        // The server is stopped before the app starts, so every configuration request fails.
        server.stop()
        app = AppDriver.start(country = "AM", server = server)
        val source = App.appComponent.apiClient
        // With no answer from the server, the remote configuration falls back to the one bundled
        // in assets.
        assertEquals(runBlocking { source.getAssetConfig() }, runBlocking { source.getRemoteConfiguration() })
    }
}
