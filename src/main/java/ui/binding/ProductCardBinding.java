/*
 * Gathers twelve views of a catalog product card. These are the FrameLayout root, a ViewPager2
 * with its ScrollingPagerIndicator, cart and favorite icons, and the overlay pair flAdult and
 * ivAdult. The rest are a rating bar and texts for name, price, rating and sale. Nothing is looked
 * up here; the caller passes every view already found to the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melrovio.il.global.customview.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * View binding of layout/item_cell_product.xml (a product card of the catalog grid): the views
 * that the card's holder keeps.
 */
public final class ProductCardBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView btnCart;
    public final FrameLayout flAdult;
    public final ScrollingPagerIndicator indicator;
    public final ImageView ivAdult;
    public final ImageView ivFavorite;
    public final RatingBar ratingBar;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvRating;
    public final TextView tvSale;
    public final ViewPager2 viewPager;

    /**
     * After root, the parameters follow the field names alphabetically, so the indicator comes
     * fourth and the pager last. Swapping two ImageViews or two TextViews still compiles but binds
     * the wrong view.
     */
    public ProductCardBinding(FrameLayout root, ImageView btnCart, FrameLayout flAdult, ScrollingPagerIndicator indicator,
            ImageView ivAdult, ImageView ivFavorite, RatingBar ratingBar, TextView tvName, TextView tvPrice, TextView tvRating,
            TextView tvSale, ViewPager2 viewPager) {
        this.root = root;
        this.btnCart = btnCart;
        this.flAdult = flAdult;
        this.indicator = indicator;
        this.ivAdult = ivAdult;
        this.ivFavorite = ivFavorite;
        this.ratingBar = ratingBar;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvRating = tvRating;
        this.tvSale = tvSale;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
