/*
 * Decides whether a touch on the dialog's decor view fell outside the content. If it did, a
 * rewritten copy goes to the dialog's own touch handling so that it is treated as an outside
 * touch. Only the left and top insets and the window touch slop are kept from construction.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;

        ViewConfiguration viewConfig = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = viewConfig.getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final View dialog = v.findViewById(android.R.id.content);
        // Bounds are the content view's size shifted by the left and top insets. For example,
        // content at left 0 with width 300 and insetLeft 24 spans 24 to 324.
        final int left = dialog.getLeft() + this.insetLeft;
        final int right = left + dialog.getWidth();
        final int top = dialog.getTop() + this.insetTop;
        final int bottom = top + dialog.getHeight();

        final RectF dialogRect = new RectF(left, top, right, bottom);

        final boolean inside =
                dialogRect.contains(
                        event.getX(),
                        event.getY());

        // Touches inside return false, so the views handle them normally.
        if (inside) {
            return false;
        }

        // A copy is edited so that the original event stays unchanged for the rest of dispatch.
        final MotionEvent copy = MotionEvent.obtain(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 the copy becomes a DOWN placed more than the slop outside the window, so it
        // also counts as outside there. For example, a slop of 16 puts it at (-17, -17).
        if (Build.VERSION.SDK_INT < 28) {
            copy.setAction(MotionEvent.ACTION_DOWN);
            final int slop = this.touchSlop;
            copy.setLocation(-(slop + 1), -(slop + 1));
        }

        v.performClick();
        // The dialog's result is returned as whether the touch was consumed.
        return this.dialog.onTouchEvent(copy);
    }
}
