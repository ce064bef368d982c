/*
 * Holds a footer row's view binding so the order list can reach its delivery texts and link when
 * binding. The binding's root layout becomes the row's item view.
 */
package app.order.items;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.TableTextBinding;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public final TableTextBinding binding;

    public FooterViewHolder(TableTextBinding tableTextBinding) {
        super((ConstraintLayout) tableTextBinding.rootLayout);
        this.binding = tableTextBinding;
    }
}
