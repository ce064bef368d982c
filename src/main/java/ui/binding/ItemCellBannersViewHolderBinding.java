/*
 * Carries the ConstraintLayout root of a banner cell and four card-and-image pairs, where card cvX
 * wraps image ivX of the same position. The views arrive already found through the public
 * constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** View binding of layout/item_cell_banners_view_holder.xml: four banner cards, each with its image. */
public final class ItemCellBannersViewHolderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView cvFirst;
    public final MaterialCardView cvFourth;
    public final MaterialCardView cvSecond;
    public final MaterialCardView cvThird;
    public final ImageView ivFirst;
    public final ImageView ivFourth;
    public final ImageView ivSecond;
    public final ImageView ivThird;

    /**
     * Both the cards and the images run first, fourth, second, third, not in position order. A
     * caller passing them by position would put the second banner in the fourth slot, the third in
     * the second and the fourth in the third.
     */
    public ItemCellBannersViewHolderBinding(ConstraintLayout rootView, MaterialCardView cvFirst, MaterialCardView cvFourth,
            MaterialCardView cvSecond, MaterialCardView cvThird, ImageView ivFirst, ImageView ivFourth, ImageView ivSecond,
            ImageView ivThird) {
        this.rootView = rootView;
        this.cvFirst = cvFirst;
        this.cvFourth = cvFourth;
        this.cvSecond = cvSecond;
        this.cvThird = cvThird;
        this.ivFirst = ivFirst;
        this.ivFourth = ivFourth;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
