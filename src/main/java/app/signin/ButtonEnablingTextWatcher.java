/*
 * Keeps a button enabled only while the watched text has a non-whitespace character, checking
 * after every edit. The other two callbacks do nothing.
 */
package app.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import kotlin.text.StringsKt;

public final class ButtonEnablingTextWatcher implements TextWatcher {
    public final Button button;
    public ButtonEnablingTextWatcher(Button button) {
        this.button = button;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Whitespace-only text such as "   " counts as blank and disables the button.
        boolean isBlank = StringsKt.isBlank(String.valueOf(s));
        button.setEnabled(!isBlank);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
