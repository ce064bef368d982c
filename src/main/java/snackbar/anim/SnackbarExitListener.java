package snackbar.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarExitListener extends AnimatorListenerAdapter {
   public final BaseTransientBottomBar bar;
   public final int mode;

   public SnackbarExitListener(BaseTransientBottomBar bar, int mode) {
      this.bar = bar;
      this.mode = mode;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.bar.e();
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      SnackbarContentLayout content = (SnackbarContentLayout)this.bar.d;
      // Alpha is forced to 1 first, so the fade-out starts fully opaque, with no delay, over 180
      // ms.
      content.e.setAlpha(1.0F);
      content.e.animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
      // 0 equals View.VISIBLE, so a hidden second view keeps its alpha.
      if (content.f.getVisibility() == 0) {
         content.f.setAlpha(1.0F);
         content.f.animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
      }

   }
}
