/*
 * Binds a row made of a LinearLayout root, a RadioButton and a TextView label. All three are
 * stored as given, and getRoot returns the layout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RadioRowBinding implements ViewBinding {
    public final TextView labelText;
    public final RadioButton radioButton;
    public final LinearLayout rootLayout;

    public RadioRowBinding(LinearLayout linearLayout, RadioButton radioButton, TextView textView) {
        this.rootLayout = linearLayout;
        this.radioButton = radioButton;
        this.labelText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
