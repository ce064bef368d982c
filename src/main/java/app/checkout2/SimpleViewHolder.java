package app.checkout2;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SimpleBinding;

/**
 * Holder whose item view is the binding's root.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public final SimpleBinding binding;

    public SimpleViewHolder(SimpleBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
