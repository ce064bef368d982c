/*
 * Holds a CheckoutBinding and passes its root view as the ViewHolder's item view, so the binding's
 * views stay reachable after creation.
 */
package app.checkout2;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.CheckoutBinding;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public final CheckoutBinding binding;

    public SimpleViewHolder(CheckoutBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
