package app.analytics

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import app.analytics2.Analytics2Impl
import app.analytics2.Analytics2Service
import app.analytics2.WBAnalytics2
import app.analytics2.db.AnalyticsEvent
import app.checkout.Country
import app.util2.ActivityLifecycleTrackerImpl
import app.util2.OnEachLatestFlow
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melrovio.analytics.db.WBAnalytics2Database

/**
 * While the app is in the foreground the engagement tracker records session_start at once and
 * user_engagement (with the last viewed screen) after each 15-second heartbeat, wired as
 * BaseFragment wires it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserEngagementTest {
    class CatalogFragment : Fragment()

    @Test
    fun foregroundRecordsSessionStartAndEngagement() {
        val locator = WBAnalytics2.init(RuntimeEnvironment.getApplication(), OkHttpClient())
        val database = locator.get(WBAnalytics2Database::class.java)
        val sink = Analytics2Impl(true, locator.get(Clock::class.java), database, locator.get(Analytics2Service::class.java))
        val tracker = EcommerceTrackerImpl(Country.ISRAEL, sink)
        val lifecycle = ActivityLifecycleTrackerImpl()
        val engagement = UserEngagementTracker(tracker, lifecycle)
        engagement.applicationVisibilitySource.foregroundState.transformLatest(OnEachLatestFlow(OnStartCoroutine(engagement))).launchIn(engagement.scope)

        tracker.onScreenView(CatalogFragment())
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        lifecycle.onActivityStarted(activity)

        val stored = await(database, 3, 25_000)
        assertEquals(listOf("screen_view", "session_start", "user_engagement"), stored.map { it.name })
        assertEquals("\"Catalog\"", stored[2].value["screen_name"].toString())

        lifecycle.onActivityStopped(activity)
        engagement.scope.coroutineContext.cancelChildren()
    }

    private fun await(database: WBAnalytics2Database, count: Int, millis: Long): List<AnalyticsEvent> {
        val deadline = System.currentTimeMillis() + millis
        while (true) {
            val rows = runBlocking(Dispatchers.IO) { database.analyticsDao.getBatch(100) }
            if (rows.size >= count || System.currentTimeMillis() > deadline) return rows
            Thread.sleep(100)
        }
    }
}
