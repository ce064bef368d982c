/*
 * Animator listener for a bottom bar's exit. When the animation starts, it fades the message, and
 * the action if visible, from opaque to transparent. When the animation ends, it reports the bar
 * hidden with the event code given at construction.
 */
package snackbar.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarExitListener extends AnimatorListenerAdapter {
   public final BaseTransientBottomBar bar;
   /**
    * Passed unchanged to onViewHidden as the dismiss event.
    */
   public final int mode;

   public SnackbarExitListener(BaseTransientBottomBar bar, int mode) {
      this.bar = bar;
      this.mode = mode;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.bar.onViewHidden(this.mode);
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      SnackbarContentLayout content = (SnackbarContentLayout)this.bar.getView();
      content.getMessageView().setAlpha(1.0F);
      // There is no start delay, so both fades end 180 ms after the exit animation starts, unlike
      // the delayed entrance fades.
      content.getMessageView().animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
      // Visibility 0 is View.VISIBLE, so only a shown action view is faded.
      if (content.getActionView().getVisibility() == 0) {
         content.getActionView().setAlpha(1.0F);
         content.getActionView().animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
      }

   }
}
