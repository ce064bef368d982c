package ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.LayoutBinding;

/**
 * The first TextView is the root; the second is only held.
 */
public final class TwoTextBinding implements LayoutBinding {
    public final TextView firstText;
    public final TextView secondText;

    public TwoTextBinding(TextView textView, TextView textView2) {
        this.firstText = textView;
        this.secondText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.firstText;
    }
}
