/*
 * Holds two TextViews and a viewType. getFirstText returns firstText whatever viewType holds.
 * getRoot uses it for types 0 and 1, and for any other type casts firstText to MaterialButton.
 * That cast fits because MaterialButton is a TextView subclass, but it throws ClassCastException
 * if the view is a plain TextView.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class TwoTextButtonBinding implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return getFirstText();
            case 1:
                return getFirstText();
            default:
                return (MaterialButton) firstText;
        }
    }

    public final TextView getFirstText() {
        switch (viewType) {
            case 0:
                return firstText;
            default:
                return firstText;
        }
    }

    public TwoTextButtonBinding(TextView textView, TextView textView2, int viewType) {
        this.viewType = viewType;
        this.firstText = textView;
        this.secondText = textView2;
    }
}
