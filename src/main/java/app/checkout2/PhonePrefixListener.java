/*
 * Handles each new phone-field text: it makes the text begin with a plus sign, saves the receiver
 * form state into the item, and validates the phone only when the shared changed flag is set.
 */
package app.checkout2;

import com.google.android.material.textfield.TextInputEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class PhonePrefixListener extends Lambda implements Function1 {
    public final ContactFormHolder this$0;
    public final ReceiverItem $state;
    public final Ref.BooleanRef $changed;

    public PhonePrefixListener(ContactFormHolder holder, ReceiverItem state, Ref.BooleanRef changed) {
        super(1);
        this.this$0 = holder;
        this.$state = state;
        this.$changed = changed;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ContactFormHolder holder = this.this$0;
        // The phone number must always start with a single leading "+"
        if (!StringsKt.startsWith(it, "+", false)) {
            // Text that does not start with "+" loses every "+" and gets one put in front, so
            // "12+3" becomes "+123". Text that already starts with "+" is left as it is.
            String phone = Intrinsics.stringPlus("+", StringsKt.replace(it, "+", "", false));
            holder.phoneInput.setText(phone);
            TextInputEditText phoneInput = holder.phoneInput;
            // After the text is replaced, the cursor is placed at its end.
            phoneInput.setSelection(phoneInput.length());
        }
        this.this$0.saveFormState(this.$state);
        if (this.$changed.element) {
            this.this$0.validatePhone(this.$state);
        }
    }

    @Override
    public final Object invoke(Object par1) {
        invoke((String) par1);
        return Unit.INSTANCE;
    }
}
