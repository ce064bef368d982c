package app.analytics

import app.util2.ActivityLifecycleTracker
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

class UserEngagementTracker(
  val analytics: EcommerceTracker,
  val applicationVisibilitySource: ActivityLifecycleTracker,
) {

  val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

  suspend fun runHeartbeatLoop() {
    // The value is in milliseconds: 15 seconds becomes 15000.
    val heartbeatIntervalSeconds = TimeUnit.SECONDS.toMillis(15)

    do {
      val coroutineContext = coroutineContext
      // Check if job is active
      val job = coroutineContext[Job]
      // With no Job in the context, the loop ends at once without sending anything.
      if (job != null && job.isActive) {
        delay(heartbeatIntervalSeconds)

        // Each event follows a full delay, so none is sent when the loop starts.
        analytics.onUserEngagement()

        continue
      }

      break
    } while (true)
  }

  companion object {
    /**
     * The heartbeat loop in the static form that the compiled continuation class
     * (EngagementEventsContinuation) re-enters: runs runHeartbeatLoop of tracker with the given
     * continuation as its completion.
     */
    @JvmStatic
    fun sendEngagementEvents(tracker: UserEngagementTracker, continuation: Continuation<Any?>): Any? =
      (suspend { tracker.runHeartbeatLoop() }).startCoroutineUninterceptedOrReturn(continuation)
  }
}
