/*
 * Holds the LinearLayout root of one product row, with its photo and five texts for name, size,
 * price, pay state and delivery status. inflate builds nothing itself. It hands the inflater,
 * parent and attach flag to ProductItemBindingInflater.INSTANCE and casts the result. The public
 * constructor serves callers that have already found the views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.orders.adapter.ProductItemBindingInflater;

/**
 * item_order_product: one product row of an order card in "my orders" (photo, name, size, price,
 * pay state, delivery status).
 */
public final class ItemOrderProductBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivPhoto;
    public final TextView tvDeliveryStatus;
    public final TextView tvName;
    public final TextView tvPayState;
    public final TextView tvPrice;
    public final TextView tvProductSize;

    public ItemOrderProductBinding(LinearLayout rootView, ImageView ivPhoto, TextView tvDeliveryStatus, TextView tvName,
            TextView tvPayState, TextView tvPrice, TextView tvProductSize) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.tvDeliveryStatus = tvDeliveryStatus;
        this.tvName = tvName;
        this.tvPayState = tvPayState;
        this.tvPrice = tvPrice;
        this.tvProductSize = tvProductSize;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemOrderProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast requires that call to return an ItemOrderProductBinding; anything else throws
        // ClassCastException.
        return (ItemOrderProductBinding) ProductItemBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }
}
