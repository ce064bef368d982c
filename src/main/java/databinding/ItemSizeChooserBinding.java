/*
 * Gives typed access to the item_size_chooser layout, whose root view is itself the only view, a
 * TextView. inflate builds the view and hands it to bind, which casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melrovio.il.R;

/**
 * Binding of layout item_size_chooser: one size of the size chooser. The root is sizeName.
 */
public final class ItemSizeChooserBinding implements ViewBinding {
    public final TextView sizeName;

    private ItemSizeChooserBinding(TextView sizeName) {
        this.sizeName = sizeName;
    }

    @Override
    public TextView getRoot() {
        return sizeName;
    }

    public static ItemSizeChooserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so it still takes its layout params from
        // parent, and it is added by hand only when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.item_size_chooser, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSizeChooserBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // No id lookup takes place, so a root that is not a TextView fails here with a
        // ClassCastException.
        return new ItemSizeChooserBinding((TextView) view);
    }
}
