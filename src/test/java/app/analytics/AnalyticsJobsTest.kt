/*
 * Runs the app under Robolectric through AppDriver against a stub server and checks which
 * analytics events are recorded, stored and uploaded. Most tests start with country "AM", drive
 * the app by taps or an intent, and poll until a condition holds. The app field lets stop shut the
 * driver down after each test. The last test skips the app and wires the tracker straight to an
 * analytics database to check stored parameters.
 */
package app.analytics

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics2.Analytics2Impl
import app.analytics2.Analytics2Service
import app.analytics2.WBAnalytics2
import app.checkout.Country
import com.melrovio.il.R
import java.math.BigDecimal
import java.time.Clock
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melrovio.analytics.db.WBAnalytics2Database
import stubserver.AnalyticsArea
import testing.AppDriver

/** The analytics jobs: events stored locally, uploaded in batches, the engagement heartbeat; from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsJobsTest {

    private var app: AppDriver? = null

    @After
    fun stop() {
        app?.stop()
    }

    @Test
    fun screenViewsAreRecorded() {
        // Storing the driver before any step ensures stop still shuts it down when a later step
        // fails.
        val driver = AppDriver.start(country = "AM").also { app = it }
        driver.tapTab(R.id.tab_cart)
        driver.tapTab(R.id.tab_profile)
        driver.waitFor("screen views") {
            val views = driver.recordedEvents().filter { it.first == "screen_view" }.map { it.second }
            // A screen counts as seen when its name appears either quoted, as in a JSON value, or
            // after an equals sign, so either encoding of the parameters passes.
            listOf("Cart", "Profile").all { screen -> views.any { "\"$screen\"" in it || "=$screen" in it } }
        }
    }

    @Test
    fun viewingLikingAndAddingAProductAreRecorded() {
        val driver = AppDriver.start(country = "AM").also { app = it }
        driver.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/catalog?card=10012345")))
        driver.waitForText("Linea Summer dress")
        val heart = driver.shown<View>(R.id.btnFavorite)!!
        driver.waitFor("heart enabled") { heart.isEnabled }
        heart.performClick()
        driver.tapText("Add to cart")
        driver.tapInDialog("S")
        driver.shown<View>(R.id.buttonMoveTo)!!.performClick()
        driver.waitFor("the product's events") {
            // Events are matched by the product id appearing anywhere in their parameters; only
            // their names are compared after that.
            val events = driver.recordedEvents().filter { "10012345" in it.second }.map { it.first }
            events.containsAll(listOf("view_item", "add_to_wishlist", "add_to_cart"))
        }
    }

    @Test
    fun storedEventsAreUploadedAndRemovedOnlyWhenTheServerTakesThem() {
        val driver = AppDriver.start(country = "AM").also { app = it }
        val area = driver.server.area(AnalyticsArea::class.java)
        // Every batch is refused with status 503. The first request to /m/batch shows an upload
        // was tried, and the stored screen_view must still be there afterwards.
        area.setOutage(503)
        driver.tapTab(R.id.tab_cart)
        driver.waitFor("a refused upload", 40_000) { driver.server.requests("/m/batch").isNotEmpty() }
        assertTrue("a refused batch stays stored", AppDriver.storedEvents().any { it.name == "screen_view" })
        area.setOutage(null)
        // After the outage clears, an empty store shows the retried batch was accepted and
        // removed. The next check confirms the server received screen_view.
        driver.waitFor("the upload", 40_000) { AppDriver.storedEvents().isEmpty() }
        assertTrue(area.events().any { it["name"] == "screen_view" })
    }

    @Test
    fun foregroundRecordsSessionStartAndEngagement() {
        val driver = AppDriver.start(country = "AM").also { app = it }
        driver.waitFor("session start and engagement", 40_000) {
            driver.recordedEvents().map { it.first }.containsAll(listOf("session_start", "user_engagement"))
        }
    }

    /** A screen as the tracker sees it: only its class name counts. */
    class CartFragment : Fragment()

    @Test
    @Config(application = Application::class)
    fun eachEventKeepsItsParameters() {
        /**
         * Builds the sink by hand from the locator's clock, database and service, with no running
         * app, so local storage is the only path checked.
         */
        val locator = WBAnalytics2.init(RuntimeEnvironment.getApplication(), OkHttpClient())
        val database = locator.get(WBAnalytics2Database::class.java)
        val sink = Analytics2Impl(true, locator.get(Clock::class.java), database, locator.get(Analytics2Service::class.java))
        val tracker = EcommerceTrackerImpl(Country.ISRAEL, sink)

        /**
         * The last argument, 2, is expected to appear as in_list_index 3 in the stored items.
         */
        val sneakers = FavoriteEvent(42, "Sneakers", "Runa", "43", BigDecimal("59.90"), 1, "catalog|list|main", 2)
        tracker.onViewItem(sneakers)
        tracker.onAddToCart(sneakers)
        tracker.onAddToWishlist(sneakers)
        tracker.onRemoveFromCart(sneakers)
        tracker.onPurchase("order-7", BigDecimal("59.90"), "card", "courier", listOf(sneakers))
        tracker.onScreenView(CartFragment())

        val names = listOf("view_item", "add_to_cart", "add_to_wishlist", "remove_from_cart", "purchase", "screen_view")
        val deadline = System.currentTimeMillis() + 10_000
        /**
         * Storage is not immediate, so this polls every 20 ms until six rows exist or ten seconds
         * pass. The asserts below then read whatever is there.
         */
        while (AppDriver.storedEvents(database).size < names.size && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val rows = AppDriver.storedEvents(database)
        /**
         * Rows keep call order, which lets the checks below index them: row 0 is view_item, row 4
         * is purchase and row 5 is screen_view.
         */
        assertEquals(names, rows.map { it.name })
        val viewItem = rows[0].value
        /**
         * Values are compared in their JSON-quoted text form: Country.ISRAEL must be stored as
         * "il", with currency "USD".
         */
        assertEquals("\"il\"", viewItem["country"].toString())
        assertEquals("\"USD\"", viewItem["currency"].toString())
        val item = viewItem["items"].toString()
        assertTrue(item, item.contains("\"id\":\"42\"") && item.contains("\"in_list_index\":3"))
        assertEquals("\"order-7\"", rows[4].value["transaction_id"].toString())
        assertEquals("\"courier\"", rows[4].value["delivery_service"].toString())
        assertEquals("\"Cart\"", rows[5].value["screen_name"].toString())
    }
}
