package app.checkout2;

public final class CardValidityCallback extends z8.l_2 implements y8.l_2<Boolean, n8.u_2> {
    public final ContactFormHolder holder;
    public final ReceiverItem receiverItem;

    public CardValidityCallback(ContactFormHolder holder, ReceiverItem receiverItem) {
        super(1);
        this.holder = holder;
        this.receiverItem = receiverItem;
    }

    @Override
    public final n8.u_2 J(Boolean isValid) {
        holder.saveFormState(receiverItem);
        return n8.u_2.a;
    }
}
