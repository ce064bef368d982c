/*
 * Animator listener for a bottom bar's entrance. When the animation starts, it fades the message,
 * and the action if visible, from transparent to opaque. When the animation ends, it tells the bar
 * it is shown.
 */
package snackbar.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarEnterListener extends AnimatorListenerAdapter {
   public final BaseTransientBottomBar bottomBar;

   public SnackbarEnterListener(BaseTransientBottomBar bar) {
      this.bottomBar = bar;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.bottomBar.onViewShown();
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      SnackbarContentLayout content = (SnackbarContentLayout)this.bottomBar.getView();
      content.getMessageView().setAlpha(0.0F);
      long duration = 180L;
      // Each fade lasts 180 ms after a 70 ms delay, so the text is fully opaque 250 ms after the
      // animation starts.
      content.getMessageView().animate().alpha(1.0F).setDuration(180L).setStartDelay(70L).start();
      // Visibility 0 is View.VISIBLE, so a hidden action view is left untouched.
      if (content.getActionView().getVisibility() == 0) {
         content.getActionView().setAlpha(0.0F);
         content.getActionView().animate().alpha(1.0F).setDuration(duration).setStartDelay(70L).start();
      }

   }
}
