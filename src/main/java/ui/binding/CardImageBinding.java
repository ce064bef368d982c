/*
 * Pairs a MaterialCardView root with one ImageView. getRoot returns the card, and both views are
 * stored exactly as the constructor receives them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ImageView imageView;

    public CardImageBinding(MaterialCardView materialCardView, ImageView imageView) {
        this.cardView = materialCardView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.cardView;
    }
}
