/*
 * Decides, for a RecyclerView, whether its parent may take over a touch gesture, based on which
 * way the finger moves. Down records the start point in two Ref.FloatRef holders supplied by the
 * caller. Each move compares the horizontal and vertical distances from that point.
 */
package app.util2;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TouchScrollInterceptor implements RecyclerView.OnItemTouchListener {
    public final Ref.FloatRef $startX;
    public final Ref.FloatRef $startY;

    public TouchScrollInterceptor(Ref.FloatRef floatRef, Ref.FloatRef floatRef2) {
        this.$startX = floatRef;
        this.$startY = floatRef2;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        int action = e.getAction();
        // ACTION_DOWN claims the gesture at once, before the direction is known.
        if (action != MotionEvent.ACTION_DOWN) {
            // Example: dx 15, dy 8 keeps the parent out; dx 5, dy 12 hands the gesture back. With
            // dx 5, dy 8 nothing changes, so the claim made on down still stands.
            if (action == MotionEvent.ACTION_MOVE) {
                // The distances are measured from where the touch went down, so a slow drag adds up.
                if (Math.abs(e.getX() - this.$startX.element) > Math.abs(e.getY() - this.$startY.element)) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (Math.abs(e.getY() - this.$startY.element) > 10.0f) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        } else {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            this.$startX.element = e.getX();
            this.$startY.element = e.getY();
        }
        // Returning false never takes events away, so the RecyclerView scrolls as usual and
        // onTouchEvent here is not reached.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView p0, MotionEvent p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
