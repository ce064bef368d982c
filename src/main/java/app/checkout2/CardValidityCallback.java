/*
 * Called when the card's validity changes. It ignores the flag and saves the contact form's
 * current state into the receiver item.
 */
package app.checkout2;

public final class CardValidityCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final ContactFormHolder holder;
    public final ReceiverItem receiverItem;

    public CardValidityCallback(ContactFormHolder holder, ReceiverItem receiverItem) {
        super(1);
        this.holder = holder;
        this.receiverItem = receiverItem;
    }

    @Override
    public final kotlin.Unit invoke(Boolean isValid) {
        holder.saveFormState(receiverItem);
        return kotlin.Unit.INSTANCE;
    }
}
