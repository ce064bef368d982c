package app.checkout2;

public final class NameChangeCallback extends z8.l_2 implements y8.l_2<String, n8.u_2> {
    public final ContactFormHolder holder;
    public final ReceiverItem receiverItem;
    public final z8.v lastNameHasError;

    public NameChangeCallback(ContactFormHolder holder, ReceiverItem receiverItem, z8.v lastNameHasError) {
        super(1);
        this.holder = holder;
        this.receiverItem = receiverItem;
        this.lastNameHasError = lastNameHasError;
    }

    @Override
    public final n8.u_2 J(String it) {
        z8.j_2.d(it, "");
        holder.saveFormState(receiverItem);
        if (lastNameHasError.e) {
            holder.validateEmail(receiverItem);
        }
        return n8.u_2.a;
    }
}
