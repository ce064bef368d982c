package app.analytics

import android.app.Application
import androidx.fragment.app.Fragment
import app.analytics2.Analytics2Impl
import app.analytics2.Analytics2Service
import app.analytics2.WBAnalytics2
import app.checkout.Country
import app.network.StubServerInterceptor
import java.io.IOException
import java.math.BigDecimal
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melrovio.analytics.db.WBAnalytics2Database
import stubserver.AnalyticsArea
import stubserver.StubServer

/**
 * E-commerce events are stored in the local database with their parameters, sent in one batch to
 * the stub server's /m/batch and removed locally once it answers 200; a failed send keeps them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsUploadTest {
    private lateinit var server: StubServer

    /** A screen as the tracker sees it: only its class name counts. */
    class CartFragment : Fragment()

    @Before
    fun startServer() {
        server = StubServer.start(0).useForApp()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun eventsAreStoredThenUploadedAndRemoved() {
        val context = RuntimeEnvironment.getApplication()
        val locator = WBAnalytics2.init(context, StubServerInterceptor.install(OkHttpClient.Builder()).build())
        val database = locator.get(WBAnalytics2Database::class.java)
        val sink = Analytics2Impl(true, locator.get(Clock::class.java), database, locator.get(Analytics2Service::class.java))
        val tracker = EcommerceTrackerImpl(Country.ISRAEL, sink)

        val sneakers = FavoriteEvent(42, "Sneakers", "Runa", "43", BigDecimal("59.90"), 1, "catalog|list|main", 2)
        tracker.onViewItem(sneakers)
        tracker.onAddToCart(sneakers)
        tracker.onAddToWishlist(sneakers)
        tracker.onRemoveFromCart(sneakers)
        tracker.onPurchase("order-7", BigDecimal("59.90"), "card", "courier", listOf(sneakers))
        tracker.onScreenView(CartFragment())

        val names = listOf("view_item", "add_to_cart", "add_to_wishlist", "remove_from_cart", "purchase", "screen_view")
        val stored = awaitStored(database, names.size)
        assertEquals(names, stored.map { it.name })
        val viewItem = stored[0].value
        assertEquals("\"il\"", viewItem["country"].toString())
        assertEquals("\"USD\"", viewItem["currency"].toString())
        val item = viewItem["items"].toString()
        assertTrue(item, item.contains("\"id\":\"42\"") && item.contains("\"in_list_index\":3"))
        assertEquals("\"order-7\"", stored[4].value["transaction_id"].toString())
        assertEquals("\"courier\"", stored[4].value["delivery_service"].toString())
        assertEquals("\"Cart\"", stored[5].value["screen_name"].toString())

        val area = server.area(AnalyticsArea::class.java)
        area.setOutage(503)
        assertThrows(IOException::class.java) { WBAnalytics2.uploadBlocking() }
        assertEquals(names.size, stored(database).size)
        assertTrue(area.events().isEmpty())

        area.setOutage(null)
        assertEquals(names.size, WBAnalytics2.uploadBlocking())
        assertTrue(stored(database).isEmpty())
        assertEquals(names, area.events().map { it["name"] })
        assertEquals(2, server.requests("/m/batch").count { it.header("X-Api-Key") == WBAnalytics2.DEFAULT_API_KEY && it.originalHost == "events.example" })
    }

    /** Room refuses the main thread, which the test runs on: the rows are read on the I/O dispatcher. */
    private fun stored(database: WBAnalytics2Database): List<app.analytics2.db.AnalyticsEvent> =
        runBlocking(Dispatchers.IO) { database.analyticsDao.getBatch(100) }

    private fun awaitStored(database: WBAnalytics2Database, count: Int): List<app.analytics2.db.AnalyticsEvent> {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val rows = stored(database)
            if (rows.size >= count || System.currentTimeMillis() > deadline) return rows
            Thread.sleep(20)
        }
    }
}
