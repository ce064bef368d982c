/*
 * Tracks app foreground state from activity callbacks by counting started activities.
 * onActivityStarted and onActivityStopped change the count and write to the shared StateFlow,
 * which starts at Background; the other callbacks do nothing. A configuration change stops and
 * restarts an activity, so the flag saved in onActivityStopped suppresses both the Background
 * emission and the Foreground emission that would follow.
 */
package app.util2;

import android.app.Activity;
import android.os.Bundle;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleTrackerImpl implements ActivityLifecycleTracker {
    public final MutableStateFlow foregroundState;
    public int startedCount;
    /**
     * Set only in onActivityStopped and read again in the next onActivityStarted; starting an
     * activity does not clear it.
     */
    public boolean isChangingConfigurations;

    @Override
    public final StateFlow<ForegroundState> getForegroundState() {
        return this.foregroundState;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ++this.startedCount;
        // Example of a rotation with one activity: stop sets the flag true and drops the count to
        // 0 without emitting Background, then start raises it to 1 without emitting Foreground, so
        // the state stays Foreground.
        if (this.startedCount == 1 && !this.isChangingConfigurations) {
            this.foregroundState.setValue(ForegroundState.Foreground);
        }

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.isChangingConfigurations = activity.isChangingConfigurations();
        --this.startedCount;
        if (this.startedCount == 0 && !this.isChangingConfigurations) {
            this.foregroundState.setValue(ForegroundState.Background);
        }

    }

    public ActivityLifecycleTrackerImpl() {
        this.foregroundState = (MutableStateFlow) StateFlowKt.MutableStateFlow(ForegroundState.Background);
    }
}
