package app.checkout2;

import android.view.View;

import app.cart.CardItem;
import app.checkout.Country;
import ui.binding.CardBinding;

public final class OldCardsUpdater extends z8.l_2 implements y8.l_2<CardItem, n8.u_2> {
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
    public final n8.u_2 J(CardItem card) {
        binding.oldCardsContainer.setVisibility(!country.isDomestic() && !item.getCard().getListOfCards().isEmpty() ? View.VISIBLE : View.GONE);
        holder.updateSubtitle(item);
        binding.layoutCard.cardView.setVisibility(card != null ? View.GONE : View.VISIBLE);
        holder.collectFormData(item);
        item.getOnPaymentSelect().J(card != null && card.getId() != null ? card.getId() : "");
        return n8.u_2.a;
    }
}
