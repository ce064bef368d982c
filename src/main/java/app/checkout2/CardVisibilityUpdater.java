package app.checkout2;

import android.view.View;

import ui.binding.CardBinding;

public final class CardVisibilityUpdater extends z8.l_2 implements y8.l_2<Boolean, n8.u_2> {
    public final CardPaymentHolder holder;
    public final CardDataRecyclerItem item;
    public final CardBinding binding;

    public CardVisibilityUpdater(CardBinding binding, CardPaymentHolder holder, CardDataRecyclerItem item) {
        super(1);
        this.binding = binding;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final n8.u_2 J(Boolean hasCards) {
        binding.layoutCard.cardView.setVisibility(hasCards || binding.cardSelector.getSelectedCard() != null ? View.GONE : View.VISIBLE);
        holder.updateSubtitle(item);
        holder.collectFormData(item);
        return n8.u_2.a;
    }
}
