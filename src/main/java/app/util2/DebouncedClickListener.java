/*
 * Drops clicks that arrive within debounceInterval milliseconds (1000 by default) of the last
 * accepted one, and passes the rest to onSafeClick.
 */
package app.util2;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public long debounceInterval = 1000;

    public abstract void onSafeClick(View view);

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) {
            return;
        }
        // Only accepted clicks reset the timer, so rapid tapping still lets one click through per
        // interval.
        lastClickTime = SystemClock.elapsedRealtime();
        onSafeClick(v);
    }
}
