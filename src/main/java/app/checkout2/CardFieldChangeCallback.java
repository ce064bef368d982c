package app.checkout2;

public final class CardFieldChangeCallback extends z8.l_2 implements y8.l_2<String, n8.u_2> {
    public final CardPaymentHolder holder;
    public final CardDataRecyclerItem item;

    public CardFieldChangeCallback(CardPaymentHolder holder, CardDataRecyclerItem item) {
        super(1);
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final n8.u_2 J(String s) {
        z8.j_2.d(s, "");
        holder.collectFormData(item);
        if (holder.validateOnChange) {
            holder.validateCvc(item);
        }
        return n8.u_2.a;
    }
}
