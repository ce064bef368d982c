/*
 * Groups one product cell's RoundPhotoLayout root with its image, three text views and a status
 * text. The public constructor takes views already found, and getRoot returns the root typed as
 * RoundPhotoLayout.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.melrovio.il.screens.order.RoundPhotoLayout;

/**
 * item_cell_order_product: one product of a shipment on the order screen (photo, name, price, size, status button).
 */
public final class ItemOrderProductBinding2 implements ViewBinding {
    public final RoundPhotoLayout rootLayout;
    /**
     * Typed as a TextView though named as a button; like any View, it still takes click listeners.
     */
    public final TextView btnItemStatus;
    public final ImageView ivProduct;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvSize;

    public ItemOrderProductBinding2(RoundPhotoLayout rootLayout, TextView btnItemStatus, ImageView ivProduct, TextView tvName, TextView tvPrice, TextView tvSize) {
        this.rootLayout = rootLayout;
        this.btnItemStatus = btnItemStatus;
        this.ivProduct = ivProduct;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvSize = tvSize;
    }

    @Override
    public RoundPhotoLayout getRoot() {
        return rootLayout;
    }
}
