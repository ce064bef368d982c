/*
 * Runs on each text change of a card field: copies the form into the item's card, then re-checks
 * the CVC when the holder's validateOnChange flag is on.
 */
package app.checkout2;

public final class CardFieldChangeCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final CardPaymentHolder holder;
    public final CardDataRecyclerItem item;

    public CardFieldChangeCallback(CardPaymentHolder holder, CardDataRecyclerItem item) {
        super(1);
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final kotlin.Unit invoke(String s) {
        // A null string throws here, before anything is copied.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "");
        holder.collectFormData(item);
        if (holder.validateOnChange) {
            holder.validateCvc(item);
        }
        return kotlin.Unit.INSTANCE;
    }
}
