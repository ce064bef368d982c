/*
 * Key listener that runs a callback when Enter is released and consumes that event. Any other key
 * or action, and a null event, passes through by returning false.
 */
package app.checkout2;

import android.view.KeyEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnterKeyListener implements View.OnKeyListener {
    public final Function0<Unit> onEnter;

    public EnterKeyListener(Function0<Unit> onEnter) {
        this.onEnter = onEnter;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter key released
        if (keyCode == 66) {
            // A null event yields null here, which fails the check below, so the callback is
            // skipped.
            Integer action = event == null ? null : event.getAction();
            if (action != null && action.intValue() == 1) {
                this.onEnter.invoke();
                return true;
            }
        }
        return false;
    }
}
