package ui.binding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout item_feedback_photo: one photo of a review (see PhotoItemBinder, which inflates
 * it).
 */
public final class ItemFeedbackPhotoBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView imageView;

    public ItemFeedbackPhotoBinding(MaterialCardView root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
