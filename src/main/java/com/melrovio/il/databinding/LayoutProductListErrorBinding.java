/*
 * Binds the product-list error layout and exposes its parts under more than one name.
 * errorContainer is the root LinearLayout, and firstView is the same TextView as errorButton. bind
 * resolves errorText and then errorButton by id and fails on the first one absent. The constructor
 * then fills all four public fields from the three views. Because the aliases share objects, a
 * listener or text set through one name is seen through the other.
 */
package com.melrovio.il.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melrovio.il.R;

/** View binding of layout/layout_product_list_error.xml. */
public final class LayoutProductListErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** The root itself, under the name the screen reads. */
    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView errorButton;
    /** The retry button under the name the product list reads. */
    @NonNull
    public final TextView firstView;

    private LayoutProductListErrorBinding(@NonNull LinearLayout rootView, TextView errorText, TextView errorButton) {
        this.rootView = rootView;
        this.errorContainer = rootView;
        this.errorText = errorText;
        this.errorButton = errorButton;
        // firstView is never looked up by an id of its own; it is the errorButton view, so the
        // layout needs no child with an id named firstView.
        this.firstView = errorButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProductListErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductListErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so the binding always wraps this layout's root,
        // whatever attachToParent is.
        View root = inflater.inflate(R.layout.layout_product_list_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProductListErrorBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups only decides the message: with both children missing, the error
        // names errorText.
        missingId: {
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.errorButton;
            // Read as a TextView, so the layout may declare errorButton as any TextView subclass,
            // a Button included.
            TextView errorButton = ViewBindings.findChildViewById(rootView, id);
            if (errorButton == null) {
                break missingId;
            }
            return new LayoutProductListErrorBinding((LinearLayout) rootView, errorText, errorButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
