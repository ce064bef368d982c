/*
 * Handles the Done key on the count field: it drops focus, hides the keyboard and hands the typed
 * text to the count view.
 */
package app.checkout2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melrovio.il.screens.cart.ui.CountView;

import app.util.CommonUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CountEditorActionListener implements TextView.OnEditorActionListener {

    public final CountView countView;

    public CountEditorActionListener(CountView countView) {
        this.countView = countView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CountView countView = this.countView;
        Intrinsics.checkNotNullParameter(countView, "this$0");
        boolean handled;
        // Done returns true to mark the event consumed. Any other IME action returns false, so the
        // system applies its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            textView.clearFocus();
            CommonUtilsKt.hideKeyboard(textView);
            countView.onCountEntered(String.valueOf(countView.countInput.getText()));
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
