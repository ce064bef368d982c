/*
 * Keeps a product cell's binding so OrderProductAdapter can fill the image, texts and status
 * without looking up views again. The binding's root becomes the item view.
 */
package app.order.items;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemOrderProductBinding2;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public final ItemOrderProductBinding2 binding;

    public ProductViewHolder(ItemOrderProductBinding2 itemOrderProductBinding) {
        super(itemOrderProductBinding.rootLayout);
        this.binding = itemOrderProductBinding;
    }
}
