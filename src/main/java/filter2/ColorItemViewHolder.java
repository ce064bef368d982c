/*
 * Holds the TableBinding for a color filter row; the binding's root TableLayout becomes the
 * holder's item view.
 */
package filter2;

import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.TableBinding;

public final class ColorItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT;
    public final TableBinding binding;

    static {
        DEFAULT = 0;
    }

    public ColorItemViewHolder(TableBinding tableBinding) {
        super((TableLayout)tableBinding.rootLayout);
        this.binding = tableBinding;
    }
}
