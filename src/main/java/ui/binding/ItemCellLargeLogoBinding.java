package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/item_cell_large_logo.xml, whose root is the logo image itself. */
public final class ItemCellLargeLogoBinding implements ViewBinding {
    public final ImageView rootView;

    public ItemCellLargeLogoBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
