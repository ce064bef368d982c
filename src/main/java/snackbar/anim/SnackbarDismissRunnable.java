package snackbar.anim;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * This runs the same onViewHidden call as SnackbarExitListener does at animation end.
 */
public final class SnackbarDismissRunnable implements Runnable {
   public final BaseTransientBottomBar bar;

   public SnackbarDismissRunnable(BaseTransientBottomBar bar) {
      this.bar = bar;
   }

   @Override
   public final void run() {
      this.bar.onViewHidden(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
   }
}
