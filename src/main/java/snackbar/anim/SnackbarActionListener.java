package snackbar.anim;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarActionListener implements View.OnClickListener {
   public final Snackbar snackbar;
   public final View.OnClickListener listener;

   public SnackbarActionListener(Snackbar snackbar, View.OnClickListener listener) {
      this.snackbar = snackbar;
      this.listener = listener;
   }

   @Override
   public final void onClick(View view) {
      // The caller's listener runs first; if it throws, dispatchDismiss(1) is never reached.
      this.listener.onClick(view);
      this.snackbar.dispatchDismiss(1);
   }
}
