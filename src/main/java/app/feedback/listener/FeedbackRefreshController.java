package app.feedback.listener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Hides the bars above and below a list (topView, bottomView) one second after scrolling stops
 * and shows them again as soon as the list is dragged; while scrolling, the top bar moves up with
 * the list by up to its own height. Nothing hides while selectableView is selected. Pull to
 * refresh is enabled only when the list is at its top (see SwipeRefreshScrollListener, which
 * drives this controller).
 */
public final class FeedbackRefreshController {
    private static final long FADE_MILLIS = 200L;

    public final View topView;
    public final View bottomView;
    public final View selectableView;
    public final SwipeRefreshLayout swipeRefresh;

    /** Whether the bars hide by themselves once scrolling stops. */
    public boolean autoHide = true;

    public Animator topAnimator;
    public Animator bottomAnimator;

    public final Runnable hideRunnable = this::hideViews;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean enabled = true;

    public FeedbackRefreshController(View topView, View bottomView, View selectableView, SwipeRefreshLayout swipeRefresh) {
        this.topView = topView;
        this.bottomView = bottomView;
        this.selectableView = selectableView;
        this.swipeRefresh = swipeRefresh;
    }

    /** Starts following the list's scrolling. */
    public RecyclerView.OnScrollListener attach(RecyclerView recyclerView) {
        SwipeRefreshScrollListener listener = new SwipeRefreshScrollListener(this);
        recyclerView.addOnScrollListener(listener);
        return listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Turning the controller off shows the bars and keeps them shown. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            handler.removeCallbacks(hideRunnable);
            showViews();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void cancelAnimation(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    public boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The list is dragged while the bars are hidden: they show again. */
    public void onScrollIdle() {
        showViews();
    }

    /** How far the list is scrolled from its top, in pixels. */
    public int computeOffset(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset();
    }

    /** Moves the top bar up with the list, by at most its own height. */
    public static void applyScrollOffset(FeedbackRefreshController controller, int offset) {
        View top = controller.topView;
        top.setTranslationY(-Math.min(Math.max(offset, 0), top.getHeight()));
    }

    private void showViews() {
        cancelAnimation(topAnimator);
        cancelAnimation(bottomAnimator);
        topView.setAlpha(1f);
        topView.setVisibility(View.VISIBLE);
        bottomView.setAlpha(1f);
        bottomView.setVisibility(View.VISIBLE);
    }

    private void hideViews() {
        if (!enabled || selectableView.isSelected()) {
            return;
        }
        if (isViewVisible(topView) && topAnimator == null) {
            topAnimator = ObjectAnimator.ofFloat(topView, View.ALPHA, 1f, 0f).setDuration(FADE_MILLIS);
            topAnimator.addListener(new HideTopViewListener(this));
            topAnimator.start();
        }
        if (isViewVisible(bottomView) && bottomAnimator == null) {
            bottomAnimator = ObjectAnimator.ofFloat(bottomView, View.ALPHA, 1f, 0f).setDuration(FADE_MILLIS);
            bottomAnimator.addListener(new HideBottomViewListener(this));
            bottomAnimator.start();
        }
    }
}
