package app.util2;

import android.app.Application;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Activity lifecycle callbacks that also expose, as a StateFlow, whether the app is in the
 * foreground.
 */
public interface ActivityLifecycleTracker extends Application.ActivityLifecycleCallbacks {
    StateFlow<ForegroundState> getForegroundState();

    public static enum ForegroundState {
        Foreground,
        Background
    }
}
