package app.util2;

import android.app.Application;

import ub.e_2;

/**
 * Reports app-wide Foreground or Background, derived from activity lifecycle callbacks.
 */
public interface ActivityLifecycleTracker extends Application.ActivityLifecycleCallbacks {
    e_2<ForegroundState> getForegroundState();

    public static enum ForegroundState {
        Foreground,
        Background
    }
}
