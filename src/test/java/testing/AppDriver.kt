package testing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics2.db.AnalyticsEvent
import com.melrovio.il.R
import com.melrovio.il.screens.main.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.melrovio.analytics.db.WBAnalytics2Database
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Drives the app as a user would, for the start command and the job tests: the stub server, then App and
 * MainActivity as Android starts them; waits for the app's background work, finds and taps what the screen shows.
 */
class AppDriver(val server: StubServer, val controller: ActivityController<MainActivity>) {

    val activity: MainActivity get() = controller.get()
    val root: View get() = activity.window.decorView

    /** Runs the main looper, its clock moving with real time, until [condition] holds (background threads post their results to it). */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; the screen shows ${visibleTexts()}" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Lets queued work finish: the main looper and the background threads, for a short while. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown views under [view], parents before their children. */
    fun shownViews(view: View = root): Sequence<View> = sequence {
        if (view.isShown) {
            yield(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(shownViews(view.getChildAt(i)))
        }
    }

    fun visibleTexts(view: View = root): List<String> =
        shownViews(view).filterIsInstance<TextView>().filter { it.text.isNotBlank() }.map { it.text.toString() }.toList()

    /** The shown view under [view] whose text is [text] (or contains it, when [exact] is false). */
    fun findText(text: String, exact: Boolean = true, view: View = root): TextView? =
        shownViews(view).filterIsInstance<TextView>()
            .firstOrNull { if (exact) it.text.toString() == text else it.text.contains(text) }

    fun waitForText(text: String, exact: Boolean = true): TextView {
        waitFor("\"$text\"") { findText(text, exact) != null }
        return findText(text, exact)!!
    }

    /** Taps the shown text: the nearest clickable view holding it. */
    fun tapText(text: String, exact: Boolean = true) = tap(waitForText(text, exact), text)

    /** Taps the shown text in the latest dialog (tapText looks in the activity's window). */
    fun tapInDialog(text: String) {
        waitFor("\"$text\" in a dialog") { dialogView()?.let { findText(text, view = it) } != null }
        tap(findText(text, view = dialogView()!!)!!, text)
    }

    private fun tap(shown: View, text: String) {
        var view: View? = shown
        while (view != null && !view.isClickable) view = view.parent as? View
        checkNotNull(view) { "\"$text\" is not inside anything clickable" }.performClick()
        settle(200)
    }

    /** The shown view with [id]: in the latest showing dialog first, then in the activity. */
    fun <T : View> shown(id: Int): T? {
        dialogView()?.findViewById<T>(id)?.takeIf { it.isShown }?.let { return it }
        return root.findViewById<T>(id)?.takeIf { it.isShown }
    }

    /** The window of the latest dialog, while it shows. */
    fun dialogView(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** Taps a bottom-bar tab (R.id.tab_shop, tab_cart, tab_favorites, tab_profile): their labels are not text views. */
    fun tapTab(id: Int) {
        waitFor("tab $id") { activity.findViewById<View>(id)?.isShown == true }
        activity.findViewById<View>(id)!!.performClick()
        settle(1_000)
    }

    /**
     * The user's browser on the 3-D Secure page: Robolectric's WebView loads nothing, so the page's confirm link is
     * opened on the stub server and its redirect handed to the page's WebViewClient.
     */
    fun confirm3ds(timeoutMs: Long = 10_000) {
        waitFor("3-D Secure page", timeoutMs) { shown<android.webkit.WebView>(R.id.webView) != null }
        val webView = shown<android.webkit.WebView>(R.id.webView)!!
        val url = java.net.URL(shadowOf(webView).lastLoadedUrl)
        val connection = java.net.URL(server.baseUrl + url.path + "/complete").openConnection() as java.net.HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.setRequestProperty(StubServer.ORIGINAL_HOST_HEADER, url.host)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, connection.getHeaderField("Location"))
        settle(500)
    }

    /** The back key: Android calls the activity's onBackPressed, which MainActivity overrides. */
    @Suppress("DEPRECATION")
    fun pressBack() {
        activity.onBackPressed()
        settle(500)
    }

    /** Taps the back arrow of the shown screen's toolbar (the innermost shown toolbar). */
    fun tapToolbarArrow() {
        val toolbar = shownViews().filterIsInstance<androidx.appcompat.widget.Toolbar>().last()
        shownViews(toolbar).first { it is android.widget.ImageButton }.performClick()
        settle(500)
    }

    /** The analytics events as recorded (name to parameters): those still in the app's database and those the server received. */
    fun recordedEvents(): List<Pair<String, String>> =
        storedEvents().map { it.name to it.value.toString() } +
            server.area(stubserver.AnalyticsArea::class.java).events().map { it["name"].toString() to it.toString() }

    fun screenshot(file: File) {
        val view = root
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun stop() {
        controller.pause().stop().destroy()
        server.stop()
    }

    companion object {
        /** The events still stored in [database] (the app's own, as App set it up, unless given). */
        fun storedEvents(
            database: WBAnalytics2Database = app.imaging.ServiceLocator.getAnalyticsLocator().get(WBAnalytics2Database::class.java)
        ): List<AnalyticsEvent> =
            // Room refuses the main thread, which the tests run on: the rows are read on the I/O dispatcher.
            runBlocking(Dispatchers.IO) { database.analyticsDao.getBatch(1_000) }

        /** Starts the stub server, points the app at it, then starts MainActivity (App is created first by the host). */
        fun start(server: StubServer = StubServer.start(0)): AppDriver {
            server.useForApp()
            // MainActivity restarts into its main screen by putting a flag on its intent and recreating itself; Android
            // relaunches it with that same intent. Robolectric does so only for an intent the controller was given.
            val launch = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            return AppDriver(server, controller).also { it.settle(300) }
        }

        /** A later start: [country] is stored as the choose-country screen stores it, so the app opens its main tabs. */
        fun start(country: String, server: StubServer = StubServer.start(0)): AppDriver {
            RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                .putString("current_country_code_key", country).commit()
            return start(server).also { it.settle(1_000) }
        }

    }
}
