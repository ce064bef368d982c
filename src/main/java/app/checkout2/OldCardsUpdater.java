/*
 * Handles a saved card being chosen or cleared. It updates container and form visibility,
 * refreshes the subtitle, copies the form into the item's card, and reports the chosen card's id.
 */
package app.checkout2;

import android.view.View;

import app.cart.CardItem;
import app.checkout.Country;
import ui.binding.CardBinding;

public final class OldCardsUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<CardItem, kotlin.Unit> {
    public final CardDataRecyclerItem item;
    public final Country country;
    public final CardPaymentHolder holder;
    public final CardBinding binding;

    public OldCardsUpdater(CardBinding binding, Country country, CardDataRecyclerItem item, CardPaymentHolder holder) {
        super(1);
        this.binding = binding;
        this.country = country;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final kotlin.Unit invoke(CardItem card) {
        binding.oldCardsContainer.setVisibility(!country.isDomestic() && !item.getCard().getListOfCards().isEmpty() ? View.VISIBLE : View.GONE);
        holder.updateSubtitle(item);
        // A chosen card hides the new-card form; null shows it again.
        binding.layoutCard.cardView.setVisibility(card != null ? View.GONE : View.VISIBLE);
        holder.collectFormData(item);
        // Reports an empty id when no card is chosen or the card has no id. collectFormData runs
        // first, so the item already holds the selection when this callback fires.
        item.getOnPaymentSelect().invoke(card != null && card.getId() != null ? card.getId() : "");
        return kotlin.Unit.INSTANCE;
    }
}
