/*
 * Resumption object for the suspending UserEngagementTracker.sendEngagementEvents. On resume it
 * stores the result, flags label and calls the static function again with itself so execution
 * continues from the saved label.
 */
package app.analytics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.melrovio.il.common.analytics.WBAnalytics2UserEngagementTracker", f = "WBAnalytics2UserEngagementTracker.kt", l = 39, m = "sendEngagementEvents")
public final class EngagementEventsContinuation extends ContinuationImpl {
    public UserEngagementTracker savedTracker;
    public Object result;
    public int label;
    public final UserEngagementTracker this$0;

    public EngagementEventsContinuation(UserEngagementTracker tracker, Continuation<? super EngagementEventsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets the re-entered function tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return UserEngagementTracker.sendEngagementEvents(this.this$0, this);
    }
}
