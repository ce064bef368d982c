/*
 * Binds an error view group with up to three child views. The constructor stores them as given,
 * and getRoot casts the root to FrameLayout for viewType 0 or to LinearLayout otherwise. bind
 * covers only the LinearLayout form.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

import androidx.viewbinding.ViewBinding;

public final class ErrorBinding implements ViewBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final ViewGroup rootLayout;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return (FrameLayout) rootLayout;
            default:
                return (LinearLayout) rootLayout;
        }
    }

    public ErrorBinding(ViewGroup viewGroup, View view, View view2, View view3, int viewType) {
        this.viewType = viewType;
        this.rootLayout = viewGroup;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
    }

    /**
     * i tracks the id being looked up, so the exception names the missing child. The root is cast
     * to LinearLayout only after errorButton is found. The result holds the root as both
     * rootLayout and secondView, errorButton as firstView and errorText as thirdView, with
     * viewType 1.
     */
    public static ErrorBinding bind(View view) {
        int i = R.id.errorButton;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.errorButton);
        if (textView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.errorText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.errorText);
            if (textView2 != null) {
                return new ErrorBinding(linearLayout, textView, linearLayout, textView2, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
