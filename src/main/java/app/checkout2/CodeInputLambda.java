/*
 * Text-change callback for a card form: each change first copies the form into the item, then
 * moves focus to the code input when the text has exactly four digits, then re-validates expiry if
 * the owner's isValid flag is set.
 */
package app.checkout2;

import com.google.android.material.textfield.TextInputEditText;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.binding.CardBinding;

public final class CodeInputLambda extends Lambda implements Function1 {
    public final CardBinding binding;
    public final CardDataRecyclerItem state;
    public final CardPaymentHolder owner;

    @Override
    public final Object invoke(Object p1) {
        CharSequence charSequence = (CharSequence) p1;
        Intrinsics.checkNotNullParameter(charSequence, "it");
        this.owner.collectFormData(this.state);
        // digitsOnly drops non-digits before counting, so "12/34" counts as four digits and moves
        // focus, while "12/3" does not.
        if (AppUtilsKt.digitsOnly(charSequence.toString()).length() == 4) {
            ((TextInputEditText) this.binding.codeLayout.codeInput).requestFocus();
        }
        // Validation runs only after collectFormData, so it sees the text just typed.
        if (this.owner.isValid) {
            this.owner.validateExpiry(this.state);
        }
        return Unit.INSTANCE;
    }

    public CodeInputLambda(CardPaymentHolder cardPaymentHolder, CardDataRecyclerItem cardDataRecyclerItem, CardBinding cardBinding) {
        super(1);
        this.owner = cardPaymentHolder;
        this.state = cardDataRecyclerItem;
        this.binding = cardBinding;
    }
}
