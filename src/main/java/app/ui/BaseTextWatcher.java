/*
 * TextWatcher adapter that fixes the before-change and on-change callbacks as final no-ops, so
 * subclasses implement only afterTextChanged.
 */
package app.ui;

import android.text.TextWatcher;

public abstract class BaseTextWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence v, int start, int count, int after) {
        // No-op implementation
    }

    @Override
    public final void onTextChanged(CharSequence v, int start, int before, int count) {
        // No-op implementation
    }
}
