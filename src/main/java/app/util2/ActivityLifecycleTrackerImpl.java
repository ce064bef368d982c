package app.util2;

import android.app.Activity;
import android.os.Bundle;

import ub.d0_2;
import ub.e0_2;
import ub.e_2;

import z8.j_2;

public final class ActivityLifecycleTrackerImpl implements ActivityLifecycleTracker {
    public final d0_2 foregroundState;
    /**
     * Number of activities currently started; Foreground while above zero.
     */
    public int startedCount;
    public boolean isChangingConfigurations;

    @Override
    public final e_2<ForegroundState> getForegroundState() {
        return this.foregroundState;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        j_2.d(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        j_2.d(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        j_2.d(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        j_2.d(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        j_2.d(activity, "activity");
        j_2.d(bundle, "bundle");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        j_2.d(activity, "activity");
        ++this.startedCount;
        // Example: A starts (1, Foreground), B starts (2), A stops (1), B stops (0, Background).
        if (this.startedCount == 1 && !this.isChangingConfigurations) {
            this.foregroundState.j(ForegroundState.Foreground);
        }

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        j_2.d(activity, "activity");
        // Recorded on stop and read by the next start, so a rotation's stop/start pair emits
        // neither Background nor Foreground.
        this.isChangingConfigurations = activity.isChangingConfigurations();
        --this.startedCount;
        if (this.startedCount == 0 && !this.isChangingConfigurations) {
            this.foregroundState.j(ForegroundState.Background);
        }

    }

    public ActivityLifecycleTrackerImpl() {
        // Starts as Background until the first activity starts.
        this.foregroundState = (d0_2) e0_2.a(ForegroundState.Background);
    }
}
