/*
 * Deferred smooth scroll: it holds a RecyclerView and an adapter position and, when run, animates
 * the list to that position.
 */
package app.cart;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ScrollToPositionRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int position = this.position;
        KProperty<Object>[] delegatedProperties = CartFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        // smoothScrollToPosition animates through the layout manager instead of jumping; the
        // position is not range-checked here.
        recyclerView.smoothScrollToPosition(position);
    }
}
