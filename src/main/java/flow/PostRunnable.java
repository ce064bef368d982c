package flow;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A step run after the current UI callback returns; kind picks the step. 1: a view whose hide
 * animation has ended is removed from its parent.
 */
public final class PostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                View view = (View) this.target;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                return;
            }
            default:
                return;
        }
    }
}
