/*
 * Runs on each name change: saves the receiver form, then re-validates the email while the shared
 * last-name error flag is set.
 */
package app.checkout2;

public final class NameChangeCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final ContactFormHolder holder;
    public final ReceiverItem receiverItem;
    /**
     * Shared with SurnameFocusListener, which sets it when the surname fails strict validation; it
     * is read here on each change.
     */
    public final kotlin.jvm.internal.Ref.BooleanRef lastNameHasError;

    public NameChangeCallback(ContactFormHolder holder, ReceiverItem receiverItem, kotlin.jvm.internal.Ref.BooleanRef lastNameHasError) {
        super(1);
        this.holder = holder;
        this.receiverItem = receiverItem;
        this.lastNameHasError = lastNameHasError;
    }

    @Override
    public final kotlin.Unit invoke(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "");
        holder.saveFormState(receiverItem);
        if (lastNameHasError.element) {
            holder.validateEmail(receiverItem);
        }
        return kotlin.Unit.INSTANCE;
    }
}
