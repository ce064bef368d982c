package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.l_2;

import com.melrovio.il.R;

public abstract class FullScreenDialogFragment extends l_2 {
  public final int themeResId;

  public FullScreenDialogFragment(int layoutResId) {
    super(layoutResId);
    // Fixed for every subclass; no constructor parameter selects a different theme.
    themeResId = R.style.Dialog_FullScreenNoPadding;
  }

  @Override
  public final void T(Bundle savedInstanceState) {
    super.T(savedInstanceState);
    int themeResId = this.themeResId;
    if (d0_2.Q(2)) {
      Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to " + 0 + ", " + themeResId);
    }
    e0 = 0;
    // A zero theme id leaves f0 as it was.
    if (themeResId != 0) {
      f0 = themeResId;
    }
  }

  @Override
  public final void d0() {
    Dialog dialog = this.l0;
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // stretch the dialog window over the whole screen
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
          // -1 equals MATCH_PARENT, so the window fills its parent in both directions.
          params.width = -1;
          params.height = -1;
        }

        window.setAttributes(params);
      }
    }

    super.d0();
  }
}
