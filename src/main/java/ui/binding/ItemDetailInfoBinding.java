/*
 * Binds one title-and-value line of layout item_detail_info, whose FrameLayout root also holds a
 * DotsView. inflate creates the tree and passes it to bind. bind finds the three children in order
 * and builds the binding only when all of them exist.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrovio.il.R;
import com.melrovio.il.global.customview.DotsView;

/**
 * Binding of layout item_detail_info: one characteristic line, title and value joined by a dot
 * leader. The root is lineContainer.
 */
public final class ItemDetailInfoBinding implements ViewBinding {
    public final FrameLayout lineContainer;
    public final DotsView dots;
    public final TextView tvTitle;
    public final TextView tvValue;

    private ItemDetailInfoBinding(FrameLayout lineContainer, DotsView dots, TextView tvTitle, TextView tvValue) {
        this.lineContainer = lineContainer;
        this.dots = dots;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    public FrameLayout getRoot() {
        return lineContainer;
    }

    public static ItemDetailInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detail_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemDetailInfoBinding bind(View view) {
        // id always holds the id of the lookup in progress, so the single throw below names
        // whichever view was missing first. For example, with dots found but tvTitle absent, id is
        // R.id.tvTitle and the message gives its resource name.
        int id = R.id.dots;
        DotsView dots = ViewBindings.findChildViewById(view, id);
        if (dots != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                id = R.id.tvValue;
                TextView tvValue = ViewBindings.findChildViewById(view, id);
                if (tvValue != null) {
                    // The root must be a FrameLayout; another root type throws ClassCastException
                    // here.
                    return new ItemDetailInfoBinding((FrameLayout) view, dots, tvTitle, tvValue);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
