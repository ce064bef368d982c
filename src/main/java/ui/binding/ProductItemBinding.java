package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A product row of an order card: only its root view is used.
 */
public final class ProductItemBinding implements ViewBinding {
    public final View rootView;

    public ProductItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
