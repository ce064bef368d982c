/*
 * Holds the FrameLayout root of a similar-product item with its image, name and price views, all
 * passed in by the caller. getRoot returns the root widened to View, so callers that need the
 * FrameLayout read the root field instead.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_similar_product: the product photo, its name and its price.
 */
public final class ItemSimilarProductBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView cardImageView;
    public final TextView nameTextView;
    public final TextView priceTextView;

    public ItemSimilarProductBinding(FrameLayout root, ImageView cardImageView, TextView nameTextView, TextView priceTextView) {
        this.root = root;
        this.cardImageView = cardImageView;
        this.nameTextView = nameTextView;
        this.priceTextView = priceTextView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
