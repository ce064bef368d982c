/*
 * Binds a cart item in two layouts. The first constructor takes a ConstraintLayout row with a
 * CountView (viewType 0). The second takes a MaterialCardView whose count slot is another card and
 * whose divider slot is a RecyclerView (viewType 1). Both fill the same fields, so countView and
 * divider hold a different kind of view in each layout. getRoot casts rootView according to
 * viewType.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.screens.cart.ui.CountView;

import androidx.viewbinding.ViewBinding;

public final class CartItemBinding implements ViewBinding {
    public final TextView discountText;
    public final FrameLayout countView;
    public final ViewGroup rootView;
    public final TextView outOfStockText;
    public final TextView oldPriceText;
    public final TextView priceText;
    public final TextView sizeText;
    public final TextView titleText;
    public final ImageView imageView;
    public final View divider;
    public final int viewType;

    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (MaterialCardView) rootView;
        }
    }

    /**
     * For viewType 0, the Barrier becomes divider and the CountView, which must be a FrameLayout
     * to fit the field, becomes countView. textView is the title, and textView2 to textView6 fill
     * price, old price, discount, size and out-of-stock in that order.
     */
    public CartItemBinding(ConstraintLayout constraintLayout, Barrier barrier, TextView textView, CountView countView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.viewType = 0;
        this.rootView = constraintLayout;
        this.divider = barrier;
        this.titleText = textView;
        this.countView = countView;
        this.imageView = imageView;
        this.priceText = textView2;
        this.oldPriceText = textView3;
        this.discountText = textView4;
        this.sizeText = textView5;
        this.outOfStockText = textView6;
    }

    /**
     * For viewType 1, the inner MaterialCardView fills countView and the RecyclerView fills
     * divider. All six texts come after the views, with textView first as the title.
     */
    public CartItemBinding(MaterialCardView materialCardView, ImageView imageView, RecyclerView recyclerView, MaterialCardView materialCardView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.viewType = 1;
        this.rootView = materialCardView;
        this.imageView = imageView;
        this.divider = recyclerView;
        this.countView = materialCardView2;
        this.titleText = textView;
        this.priceText = textView2;
        this.oldPriceText = textView3;
        this.discountText = textView4;
        this.sizeText = textView5;
        this.outOfStockText = textView6;
    }
}
