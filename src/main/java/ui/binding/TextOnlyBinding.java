/*
 * Binds a layout whose only view is a TextView; that text view is both the stored field and the
 * root that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    public final TextView textView;

    public TextOnlyBinding(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.textView;
    }
}
