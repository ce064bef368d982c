/*
 * Binds an already inflated product error panel. There is no inflate here, so the caller supplies
 * the root view, which must be a LinearLayout. bind looks up firstView as a plain View and
 * thirdView as a TextView. getRoot returns the same object as errorContainer.
 */
package com.melrovio.il.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;

/**
 * Binding of layout product_error: the error panel of the product screens. The root is also held as
 * errorContainer, the id the including layout gives it.
 */
public final class ProductErrorBinding implements ViewBinding {
    public final LinearLayout errorContainer;
    public final View firstView;
    public final TextView thirdView;

    private ProductErrorBinding(LinearLayout root, View firstView, TextView thirdView) {
        this.errorContainer = root;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }

    @Override
    public LinearLayout getRoot() {
        return errorContainer;
    }

    public static ProductErrorBinding bind(View view) {
        // id is reassigned before each lookup so the exception names the first absent child.
        // firstView is accepted as any View, so only thirdView's type is checked, by the cast on
        // assignment.
        int id = R.id.firstView;
        View firstView = ViewBindings.findChildViewById(view, id);
        if (firstView != null) {
            id = R.id.thirdView;
            TextView thirdView = ViewBindings.findChildViewById(view, id);
            if (thirdView != null) {
                return new ProductErrorBinding((LinearLayout) view, firstView, thirdView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
