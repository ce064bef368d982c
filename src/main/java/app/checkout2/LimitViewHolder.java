/*
 * Holds the cart-limitation cell's binding and uses its card view as the row's root, so bind can
 * reach the title and description views.
 */
package app.checkout2;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.CardCountBinding;

public final class LimitViewHolder extends RecyclerView.ViewHolder {
    public final CardCountBinding binding;

    public LimitViewHolder(CardCountBinding binding) {
        super(binding.getCardView());
        this.binding = binding;
    }
}
