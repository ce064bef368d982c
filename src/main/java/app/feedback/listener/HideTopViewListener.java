/*
 * When the controller's top animation ends or is cancelled, sets topView to GONE and clears
 * topAnimator so the controller sees no animation running. Android also calls onAnimationEnd after
 * a cancel, and doing the same work twice does no harm.
 */
package app.feedback.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideTopViewListener extends AnimatorListenerAdapter {
    public final FeedbackRefreshController controller;

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        controller.topView.setVisibility(View.GONE);
        controller.topAnimator = null;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controller.topView.setVisibility(View.GONE);
        controller.topAnimator = null;
    }

    public HideTopViewListener(FeedbackRefreshController controller) {
        super();
        this.controller = controller;
    }
}
