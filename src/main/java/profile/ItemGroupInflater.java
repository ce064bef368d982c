/*
 * Inflates the group-item row layout and wraps it in an ItemGroupItemBinding; FilterItemAdapter
 * uses this as the three-argument inflate function for its rows. Required children are looked up
 * in order: divider, arrow, icon, title, value. Before each lookup it records the id being
 * checked, so the first missing child names its resource in the thrown NullPointerException.
 */
package profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrovio.il.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ui.binding.ItemGroupItemBinding;
import ui.binding.TextRowBinding;

public final class ItemGroupInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * This single shared instance is passed to the adapter's superclass.
     */
    public final static ItemGroupInflater INSTANCE = new ItemGroupInflater();
    public ItemGroupInflater() {
        super(3, ItemGroupItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/melrovio/il/databinding/ItemGroupItemBinding;", 0);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        boolean attachToParent = (Boolean) p3;
        // Inflating with attach false returns the row root itself. When asked to attach, the row
        // is added to the parent by hand.
        View view = inflater.inflate(R.layout.item_group_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id of the required child reported when a lookup fails
        int missingId = R.id.bottomDivider;
        View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomDivider);
        if (dividerView != null) {
            TextRowBinding bottomDivider = new TextRowBinding(dividerView, dividerView, 1);
            missingId = R.id.ivArrow;
            // The arrow must be present, but it is not kept in the binding.
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivArrow) != null) {
                missingId = R.id.ivIcon;
                ImageView ivIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivIcon);
                if (ivIcon != null) {
                    missingId = R.id.tvTitle;
                    TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (tvTitle != null) {
                        missingId = R.id.tvValue;
                        TextView tvValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvValue);
                        if (tvValue != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one.
                            return new ItemGroupItemBinding((ConstraintLayout) view, bottomDivider, ivIcon, tvTitle, tvValue);
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returns null. For example, a layout lacking tvTitle
        // arrives here with missingId set to R.id.tvTitle.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
