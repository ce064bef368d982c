/*
 * Scroll listener tied to a FeedbackRefreshController. While the controller is enabled, each
 * scroll feeds an offset to the controller. When scrolling stops, it schedules hideRunnable one
 * second later if autoHide is on and selectableView isn't selected. When a drag starts, it drops
 * that pending hide, cancels the bottom animation and calls onScrollIdle if bottomView isn't
 * visible. Separately, it enables the SwipeRefreshLayout only when the list sits at its very top.
 */
package app.feedback.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshScrollListener extends RecyclerView.OnScrollListener {
    public final FeedbackRefreshController controller;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (controller.isEnabled()) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (controller.autoHide && !controller.selectableView.isSelected()) {
                        // The one-second delay is removed on the next drag, so the hide runs only
                        // after a full second of rest.
                        controller.getHandler().postDelayed(controller.hideRunnable, 1000L);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    controller.getHandler().removeCallbacks(controller.hideRunnable);
                    controller.cancelAnimation(controller.bottomAnimator);
                    if (!controller.isViewVisible(controller.bottomView)) {
                        controller.onScrollIdle();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!controller.selectableView.isSelected() && controller.isEnabled()) {
            // Selection freezes the offset: no updates while selectableView is selected.
            FeedbackRefreshController.applyScrollOffset(controller, controller.computeOffset(recyclerView));
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        SwipeRefreshLayout swipeRefreshLayout = controller.swipeRefresh;
        // Checked after the offset update, so offset tracking still works without a
        // SwipeRefreshLayout.
        if (swipeRefreshLayout == null) {
            return;
        }

        if (lm != null) {
            int firstVisiblePosition;
            if (lm instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
            } else if (lm instanceof StaggeredGridLayoutManager) {
                // Uses the first span's entry; passing null lets the layout manager allocate the
                // array.
                firstVisiblePosition = ((StaggeredGridLayoutManager) lm).findFirstCompletelyVisibleItemPositions(null)[0];
            } else {
                // Other layout managers count as at the top, leaving the child's top edge to
                // decide.
                firstVisiblePosition = 0;
            }
            // With no children the top counts as 0, so an empty list allows refreshing.
            int firstChildTop =
                    recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(
                            0
                    ).getTop();
            // Example: item 0 fully shown at top 0 enables refresh; scrolled 10 px, item 0 is no
            // longer completely visible, the position is not 0 and refresh is disabled. With a
            // null layout manager the enabled state stays unchanged.
            boolean enableRefreshing = firstVisiblePosition == 0 && firstChildTop >= 0;
            swipeRefreshLayout.setEnabled(enableRefreshing);
        }
    }

    public SwipeRefreshScrollListener(FeedbackRefreshController controller) {
        super();
        this.controller = controller;
    }
}
