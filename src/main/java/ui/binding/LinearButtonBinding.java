package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import binding.LayoutBinding;

/**
 * LinearLayout root holding one MaterialButton; getRoot returns the layout.
 */
public final class LinearButtonBinding implements LayoutBinding {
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
