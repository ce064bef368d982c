/*
 * Shows a confirmation dialog before a cart card is removed. It is invoked with a CardItem, puts
 * the card's title into the dialog message, and hands the card to the positive button's listener.
 * No removal happens here: it only occurs if the user taps the positive button.
 */
package app.cart;

import com.melrovio.il.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class CardRemoveDialogAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public CardRemoveDialogAction(CartFragment $receiver) {
        // The 1 passed to Lambda is the function's arity and must match Function1.
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        CardItem card = (CardItem) o;
        Intrinsics.checkNotNullParameter(card, "card");
        // requireContext throws if the fragment is not attached, so this must only run while the
        // fragment is on screen.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.owner.requireContext());
        builder.setTitle(R.string.cardRemoveTitle);
        Object[] messageArgs = {card.title};
        // The single element of messageArgs fills the format argument in the cardRemoveMessage
        // string resource.
        String message = this.owner.getResources().getString(R.string.cardRemoveMessage, messageArgs);
        builder.setMessage(message);
        // OptionClickListener receives the fragment and the card, so the positive button can act
        // on this exact card after the dialog closes.
        builder.setPositiveButton(R.string.remove, new OptionClickListener(this.owner, card, 0));
        // Cancel uses a shared listener instance, so no new object is created for each dialog.
        builder.setNegativeButton(R.string.cancel, NoOpClickListener.NO_OP);
        builder.show();
        return Unit.INSTANCE;
    }
}
