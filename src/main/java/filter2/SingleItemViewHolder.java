/*
 * Holds the RadioRowBinding for a single-choice filter row, using its root layout as the item
 * view.
 */
package filter2;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.RadioRowBinding;

public final class SingleItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT;
    public final RadioRowBinding binding;

    static {
        DEFAULT = 0;
    }

    public SingleItemViewHolder(RadioRowBinding radioRowBinding) {
        super(radioRowBinding.rootLayout);
        this.binding = radioRowBinding;
    }
}
