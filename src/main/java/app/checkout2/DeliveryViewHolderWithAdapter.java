/*
 * Holder for a delivery button cell that owns its own date adapter and recycled view pool. Both
 * are created once per holder and reused by DeliveryButtonAdapter.bind on every rebind instead of
 * being rebuilt.
 */
package app.checkout2;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.CardFormBinding;

public final class DeliveryViewHolderWithAdapter extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final CardFormBinding binding;
    public final DeliveryDatesDelegate dateAdapter;
    public final RecyclerView.RecycledViewPool viewPool;

    public DeliveryViewHolderWithAdapter(CardFormBinding cardFormBinding) {
        super(cardFormBinding.root);
        this.binding = cardFormBinding;
        DeliveryDatesDelegate deliveryDatesDelegate = new DeliveryDatesDelegate();
        this.dateAdapter = deliveryDatesDelegate;
        this.viewPool = new RecyclerView.RecycledViewPool();
    }
}
