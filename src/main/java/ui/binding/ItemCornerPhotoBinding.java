package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of item_corner_photo: an outlined card (the root itself) with a photo and a cross shown
 * over it.
 */
public final class ItemCornerPhotoBinding implements ViewBinding {
    public final MaterialCardView root;
    public final MaterialCardView cardView;
    public final View cross;
    public final AppCompatImageView imageView;

    public ItemCornerPhotoBinding(MaterialCardView root, MaterialCardView cardView, View cross, AppCompatImageView imageView) {
        this.root = root;
        this.cardView = cardView;
        this.cross = cross;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
