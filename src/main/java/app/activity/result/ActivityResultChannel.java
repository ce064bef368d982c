/*
 * Carries activity results as values through a hot shared flow. `send` emits into `results`, and
 * each collector of `results` receives the `ActivityResult`. Two results compare and hash by their
 * request code, result code and intent.
 */
package app.activity.result;

import android.content.Intent;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultChannel {

    // No replay, one buffered result; older results are dropped when the buffer is full.
    public final MutableSharedFlow<ActivityResult> results = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /**
     * Passes one result on to the collectors; never waits.
     */
    public final void send(ActivityResult result) {
        // With `DROP_OLDEST` overflow, `tryEmit` always succeeds, so its boolean is ignored.
        // Because there is no replay, a result sent while nothing collects is not kept.
        results.tryEmit(result);
    }

    public static final class ActivityResult {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;
        public ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ActivityResult(requestCode=");
            sb.append(requestCode);
            sb.append(", resultCode=");
            sb.append(resultCode);
            sb.append(", data=");
            sb.append(data);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ActivityResult)) return false;
            ActivityResult activityResult = (ActivityResult) other;
            if (requestCode != activityResult.requestCode) return false;
            if (resultCode != activityResult.resultCode) return false;
            // `Intrinsics.areEqual` counts two null intents as equal and otherwise defers to the
            // intent's own `equals`.
            if (!Intrinsics.areEqual(data, activityResult.data)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Example: requestCode 1, resultCode -1 and no intent give (1*31 - 1)*31 + 0 = 930,
            // since a null intent adds 0.
            int result = (requestCode * 31 + resultCode) * 31;
            Intent intent = this.data;
            return result + (intent == null ? 0 : intent.hashCode());
        }
    }
}
