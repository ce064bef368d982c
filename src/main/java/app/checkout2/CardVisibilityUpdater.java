/*
 * Reacts to the saved-card list changing. It hides the new-card form when cards exist or one is
 * selected, then refreshes the header subtitle and copies the form into the item's card.
 */
package app.checkout2;

import android.view.View;

import ui.binding.CardBinding;

public final class CardVisibilityUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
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
    public final kotlin.Unit invoke(Boolean hasCards) {
        // With no cards and nothing selected the form is shown; either condition hides it.
        binding.layoutCard.cardView.setVisibility(hasCards || binding.cardSelector.getSelectedCard() != null ? View.GONE : View.VISIBLE);
        holder.updateSubtitle(item);
        holder.collectFormData(item);
        return kotlin.Unit.INSTANCE;
    }
}
