/*
 * Keeps a shipment row's binding so OrderItemAdapter can fill the title, both tracking buttons and
 * the product strip without looking up views again. The binding's root becomes the item view.
 */
package app.order.items;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemOrderShipmentBinding;

public final class ShipmentViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public final ItemOrderShipmentBinding binding;

    public ShipmentViewHolder(ItemOrderShipmentBinding itemOrderShipmentBinding) {
        super(itemOrderShipmentBinding.rootLayout);
        this.binding = itemOrderShipmentBinding;
    }
}
