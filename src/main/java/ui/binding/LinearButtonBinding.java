/*
 * Binds a LinearLayout root holding one MaterialButton. Both are stored as passed, and getRoot
 * returns the layout, leaving the button reachable only through actionButton.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final LinearLayout rootLayout;

    public LinearButtonBinding(LinearLayout linearLayout, MaterialButton materialButton) {
        this.rootLayout = linearLayout;
        this.actionButton = materialButton;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
