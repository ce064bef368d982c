/*
 * When the controller's bottom animation ends or is cancelled, sets bottomView to GONE and clears
 * bottomAnimator so the controller sees no animation running. Both callbacks do the same, and
 * Android also calls onAnimationEnd after a cancel, so running twice does no harm.
 */
package app.feedback.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideBottomViewListener extends AnimatorListenerAdapter {
    public final FeedbackRefreshController controller;

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        controller.bottomView.setVisibility(View.GONE);
        controller.bottomAnimator = null;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controller.bottomView.setVisibility(View.GONE);
        controller.bottomAnimator = null;
    }

    public HideBottomViewListener(FeedbackRefreshController controller) {
        super();
        this.controller = controller;
    }
}
