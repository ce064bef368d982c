/*
 * Groups the views of one checkout list cell, so a caller can set the item count, price, fee, VAT,
 * discount, delivery, free-delivery and total texts and wire both checkout buttons without
 * repeated lookups. It is a plain holder: the caller finds every view and passes it to the public
 * constructor, which stores each one once.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** Views of one checkout list cell; the adapter that inflates the cell looks them up. */
public final class CheckoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /** The same view as rootView, under the name SimpleViewHolder reads. */
    public final ConstraintLayout root;
    public final MaterialButton btnCheckout;
    public final ImageButton btnCheckoutGP;
    public final Group paymentIcons;
    public final TextView tvCustomFee;
    public final TextView tvCustomFeeLabel;
    public final TextView tvDelivery;
    public final TextView tvDiscount;
    public final TextView tvItemCount;
    public final TextView tvPrice;
    public final TextView tvTerms;
    public final TextView tvTotal;
    public final TextView tvUpToFreeDelivery;
    public final TextView tvVAT;
    public final TextView tvVATLabel;

    /**
     * Takes fifteen arguments in a fixed order and does no lookup or null check. Many parameters
     * share the type TextView, so swapping two of them still compiles but puts each value in the
     * other's view.
     */
    public CheckoutBinding(ConstraintLayout rootView, MaterialButton btnCheckout, ImageButton btnCheckoutGP, Group paymentIcons, TextView tvCustomFee, TextView tvCustomFeeLabel, TextView tvDelivery, TextView tvDiscount, TextView tvItemCount, TextView tvPrice, TextView tvTerms, TextView tvTotal, TextView tvUpToFreeDelivery, TextView tvVAT, TextView tvVATLabel) {
        this.rootView = rootView;
        // root is given the same object as rootView, so both fields and getRoot all refer to one
        // layout.
        this.root = rootView;
        this.btnCheckout = btnCheckout;
        this.btnCheckoutGP = btnCheckoutGP;
        this.paymentIcons = paymentIcons;
        this.tvCustomFee = tvCustomFee;
        this.tvCustomFeeLabel = tvCustomFeeLabel;
        this.tvDelivery = tvDelivery;
        this.tvDiscount = tvDiscount;
        this.tvItemCount = tvItemCount;
        this.tvPrice = tvPrice;
        this.tvTerms = tvTerms;
        this.tvTotal = tvTotal;
        this.tvUpToFreeDelivery = tvUpToFreeDelivery;
        this.tvVAT = tvVAT;
        this.tvVATLabel = tvVATLabel;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers get the layout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
