/*
 * Holds a ButtonStateBinding for a list cell and uses the binding's label view as the holder's
 * item view.
 */
package app.checkout2;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.ButtonStateBinding;

public final class DeliveryViewHolder extends RecyclerView.ViewHolder {

    public final ButtonStateBinding binding;

    public DeliveryViewHolder(ButtonStateBinding buttonStateBinding) {
        super(buttonStateBinding.getLabelView());
        this.binding = buttonStateBinding;
    }
}
