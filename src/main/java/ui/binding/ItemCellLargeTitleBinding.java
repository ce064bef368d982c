package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/item_cell_large_title.xml, whose root is the title TextView: both view
 * slots hold that view.
 */
public final class ItemCellLargeTitleBinding implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final int viewType;

    public ItemCellLargeTitleBinding(TextView firstText, TextView secondText, int viewType) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.viewType = viewType;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return firstText;
    }
}
