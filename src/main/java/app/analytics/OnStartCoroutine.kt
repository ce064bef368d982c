package app.analytics

import app.util2.ActivityLifecycleTracker

suspend fun UserEngagementTracker.onStartCoroutine(visibilityState: ActivityLifecycleTracker.ForegroundState) {
  // Any state other than Background starts a session and heartbeats.
  if (visibilityState != ActivityLifecycleTracker.ForegroundState.Background) {
    analytics.onSessionStart()

    runHeartbeatLoop()
  }
}

/**
 * The action BaseFragment runs for each foreground state (latest only): starts the session and the
 * heartbeat while the app is in the foreground; a new state cancels the previous run.
 */
class OnStartCoroutine(
  private val tracker: UserEngagementTracker
) : suspend (ActivityLifecycleTracker.ForegroundState) -> Unit {
  override suspend fun invoke(visibilityState: ActivityLifecycleTracker.ForegroundState) {
    tracker.onStartCoroutine(visibilityState)
  }
}
