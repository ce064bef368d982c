package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.melrovio.il.R;

public abstract class FullScreenDialogFragment extends DialogFragment {
  public final int themeResId;

  public FullScreenDialogFragment(int layoutResId) {
    super(layoutResId);
    // Fixed for every subclass; no constructor parameter selects a different theme.
    themeResId = R.style.Dialog_FullScreenNoPadding;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int themeResId = this.themeResId;
    // setStyle logs when FragmentManager logging is on and sets the style to 0. A zero theme id
    // leaves the theme as it was.
    setStyle(0, themeResId);
  }

  @Override
  public final void onStart() {
    Dialog dialog = getDialog();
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

    super.onStart();
  }
}
