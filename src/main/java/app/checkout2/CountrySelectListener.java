/*
 * Runs when the receiver form passes in new text. It first saves the form state into the item.
 * Only when the shared changed flag is set does it validate the surname layout strictly against
 * the item's country and store the result as the item's lastName validation. The flag is a
 * Ref.BooleanRef shared with whoever created the listener, so its current value is read on every
 * call.
 */
package app.checkout2;

import app.cart.UiReceiverValidation;
import app.util.AppUtilsKt;
import app.util2.ValidationResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CountrySelectListener extends Lambda implements Function1 {
    public final ContactFormHolder this$0;
    public final ReceiverItem $state;
    public final Ref.BooleanRef $changed;

    public CountrySelectListener(ContactFormHolder holder, ReceiverItem state, Ref.BooleanRef changed) {
        super(1);
        this.this$0 = holder;
        this.$state = state;
        this.$changed = changed;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.this$0.saveFormState(this.$state);
        if (this.$changed.element) {
            ContactFormHolder holder = this.this$0;
            ReceiverItem state = this.$state;
            ValidationResult result = AppUtilsKt.validateLayoutStrict(holder.surnameLayout, state.country);
            UiReceiverValidation validation = state.validation;
            validation.lastName = result;
        }
    }

    @Override
    public final Object invoke(Object par1) {
        invoke((String) par1);
        return Unit.INSTANCE;
    }
}
