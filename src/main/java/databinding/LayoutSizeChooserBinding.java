/*
 * Gives typed access to the views of layout_size_chooser. bind looks up four child views by id and
 * throws if any is missing, and inflate inflates the layout and then goes through bind. The
 * constructor sets confirmButton to the same view as buttonMoveTo, so code using either field
 * reaches one button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melrovio.il.R;

/**
 * Binding of layout layout_size_chooser: the size chooser sheet. The button that moves the
 * product to the cart is the sheet's confirm button, so confirmButton and buttonMoveTo are the
 * same view.
 */
public final class LayoutSizeChooserBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton buttonClose;
    public final RecyclerView recyclerView;
    public final TextView purchaseInfo;
    public final MaterialButton buttonMoveTo;
    public final MaterialButton confirmButton;

    private LayoutSizeChooserBinding(LinearLayout rootView, ImageButton buttonClose, RecyclerView recyclerView,
            TextView purchaseInfo, MaterialButton buttonMoveTo) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.recyclerView = recyclerView;
        this.purchaseInfo = purchaseInfo;
        this.buttonMoveTo = buttonMoveTo;
        this.confirmButton = buttonMoveTo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSizeChooserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that parent's layout params apply, and it is
        // added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_size_chooser, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutSizeChooserBinding bind(View view) {
        // id always holds the id currently being looked up, so the exception after the nested
        // checks names the first missing view; if recyclerView is absent, id is still
        // R.id.recyclerView when the throw runs.
        int id = R.id.buttonClose;
        ImageButton buttonClose = ViewBindings.findChildViewById(view, id);
        if (buttonClose != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.purchaseInfo;
                TextView purchaseInfo = ViewBindings.findChildViewById(view, id);
                if (purchaseInfo != null) {
                    id = R.id.buttonMoveTo;
                    MaterialButton buttonMoveTo = ViewBindings.findChildViewById(view, id);
                    if (buttonMoveTo != null) {
                        // The root is cast to LinearLayout, so a layout with another root type
                        // fails with a ClassCastException rather than the missing-view error.
                        return new LayoutSizeChooserBinding((LinearLayout) view, buttonClose, recyclerView,
                                purchaseInfo, buttonMoveTo);
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
