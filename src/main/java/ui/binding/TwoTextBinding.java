/*
 * Holds two TextViews as given. The first is also the root that getRoot returns, so the second is
 * reached only through secondText.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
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
