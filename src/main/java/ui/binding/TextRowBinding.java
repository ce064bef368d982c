/*
 * Stores a root view and a second view as given. getRoot returns the root cast to TextView for
 * viewType 0, so a non-text root of that type throws ClassCastException, and returns it uncast for
 * other types.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    public final View dividerView;
    public final View textView;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return (TextView) textView;
            default:
                return textView;
        }
    }

    public TextRowBinding(View view, View view2, int viewType) {
        this.viewType = viewType;
        this.textView = view;
        this.dividerView = view2;
    }
}
