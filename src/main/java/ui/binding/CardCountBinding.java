/*
 * Binds a card cell made of a count text, a divider view, an icon image and a CardView root.
 * getRoot, getIconView and getCardView all return that same CardView whatever viewType holds. The
 * constructor stores each view it is passed unchanged.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardCountBinding implements ViewBinding {
    public final TextView countText;
    public final View divider;
    public final CardView cardView;
    public final ImageView iconView;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return getIconView();
            default:
                return getIconView();
        }
    }

    /**
     * Returns cardView, not iconView, for every viewType; the switch has no effect.
     */
    public final CardView getIconView() {
        switch (viewType) {
            case 0:
                return cardView;
            default:
                return cardView;
        }
    }

    public CardCountBinding(CardView cardView, ImageView imageView, TextView textView, View view, int viewType) {
        this.viewType = viewType;
        this.cardView = cardView;
        this.iconView = imageView;
        this.countText = textView;
        this.divider = view;
    }

    /** The card that is the root of the cart-limit cell. */
    public final CardView getCardView() {
        return cardView;
    }
}
