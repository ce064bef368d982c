/*
 * Holds the TableTextBinding for a multiple-choice filter row; the binding's TableLayout root
 * becomes the item view that RecyclerView recycles.
 */
package filter2;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.TableTextBinding;

public final class MultipleItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT;
    public final TableTextBinding binding;

    static {
        DEFAULT = 0;
    }

    public MultipleItemViewHolder(TableTextBinding tableTextBinding) {
        super(tableTextBinding.getTableLayout());
        this.binding = tableTextBinding;
    }
}
