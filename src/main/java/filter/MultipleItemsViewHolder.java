/*
 * Holds the binding of a multiple-items filter row and uses its table layout as the item view;
 * TYPE_MULTIPLE matches view type 0 from the adapter.
 */
package filter;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.TableTextBinding;

public final class MultipleItemsViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_MULTIPLE = 0;
    public final TableTextBinding binding;

    public MultipleItemsViewHolder(TableTextBinding binding) {
        super(binding.getTableLayout());
        this.binding = binding;
    }
}
