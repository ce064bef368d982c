package app.cart;

import com.melrovio.il.R;
import n8.Unit;
import y8.Function1;
import z8.Intrinsics;
import z8.Lambda;

public final class CardRemoveDialogAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public CardRemoveDialogAction(CartFragment $receiver) {
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        CardItem card = (CardItem) o;
        Intrinsics.d(card, "card");
        z3.b_2 builder = new z3.b_2(this.owner.q0());
        builder.g(R.string.cardRemoveTitle);
        Object[] messageArgs = {card.title};
        // The message needs the card title filled in, so it is formatted here and assigned as a
        // string rather than passed by resource id.
        String message = this.owner.G().getString(R.string.cardRemoveMessage, messageArgs);
        builder.a.f = message;
        // The card is removed only when the remove button's OptionClickListener runs, using this
        // card.
        builder.e(R.string.remove, new OptionClickListener(this.owner, card, 0));
        builder.d(R.string.cancel, NoOpClickListener.NO_OP);
        builder.b();
        return Unit.INSTANCE;
    }
}
