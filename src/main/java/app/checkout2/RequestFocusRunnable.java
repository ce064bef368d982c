package app.checkout2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Moves the focus to the next field of a checkout form once its section has expanded: posted by
 * the Enter key of the field before.
 */
public final class RequestFocusRunnable implements Runnable {
    public final TextInputLayout layout;
    public final TextInputEditText field;

    public RequestFocusRunnable(TextInputLayout layout, TextInputEditText field) {
        this.layout = layout;
        this.field = field;
    }

    @Override
    public void run() {
        if (layout.isEnabled()) {
            field.requestFocus();
            field.setSelection(field.length());
        }
    }
}
