/*
 * Wraps the suggestion-row layout in an object with one field per child view. inflate builds the
 * view tree and hands it to bind. bind looks up the five required children in a fixed order and
 * throws NullPointerException naming the first one it cannot find. The layout's root is exposed
 * twice, as root and as container.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melrovio.il.R;

/** Binding of item_cell_suggest_brand: one suggestion row (history, text, category or brand). */
public final class ItemSuggestBrandBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * container and root are the same ConstraintLayout, because bind passes the layout root for
     * both.
     */
    public final ConstraintLayout container;
    public final ShapeableImageView ivBrandLogo;
    public final ImageView ivRight;
    public final TextView tvBrand;
    public final TextView tvCategory;
    public final TextView tvCategoryPath;

    public ItemSuggestBrandBinding(ConstraintLayout root, ConstraintLayout container, ShapeableImageView ivBrandLogo,
            ImageView ivRight, TextView tvBrand, TextView tvCategory, TextView tvCategoryPath) {
        this.root = root;
        this.container = container;
        this.ivBrandLogo = ivBrandLogo;
        this.ivRight = ivRight;
        this.tvBrand = tvBrand;
        this.tvCategory = tvCategory;
        this.tvCategoryPath = tvCategoryPath;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemSuggestBrandBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, so bind receives the layout's own root and not
        // the parent. It is added by hand only on request, and then parent must not be null.
        View view = inflater.inflate(R.layout.item_cell_suggest_brand, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemSuggestBrandBinding bind(View view) {
        // id always holds the last id tried, so when a lookup returns null the nested ifs fall
        // through to the throw with that id. For example, if tvBrand is absent, ivBrandLogo and
        // ivRight are found and the message names R.id.tvBrand.
        int id = R.id.ivBrandLogo;
        ShapeableImageView ivBrandLogo = ViewBindings.findChildViewById(view, id);
        if (ivBrandLogo != null) {
            id = R.id.ivRight;
            ImageView ivRight = ViewBindings.findChildViewById(view, id);
            if (ivRight != null) {
                id = R.id.tvBrand;
                TextView tvBrand = ViewBindings.findChildViewById(view, id);
                if (tvBrand != null) {
                    id = R.id.tvCategory;
                    TextView tvCategory = ViewBindings.findChildViewById(view, id);
                    if (tvCategory != null) {
                        id = R.id.tvCategoryPath;
                        TextView tvCategoryPath = ViewBindings.findChildViewById(view, id);
                        if (tvCategoryPath != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            return new ItemSuggestBrandBinding(root, root, ivBrandLogo, ivRight, tvBrand, tvCategory, tvCategoryPath);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
