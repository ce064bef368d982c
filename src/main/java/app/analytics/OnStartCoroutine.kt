package app.analytics

import app.util2.ActivityLifecycleTracker

suspend fun UserEngagementTracker.onStartCoroutine(visibilityState: ActivityLifecycleTracker.ForegroundState) {
  // Any state other than Background starts a session and heartbeats.
  if (visibilityState != ActivityLifecycleTracker.ForegroundState.Background) {
    analytics.onSessionStart()

    runHeartbeatLoop()
  }
}
