/*
 * Focus listener with two roles selected by type: type 0 serves the card-number input of a card
 * cell, and any other value serves the email input of the receiver form. Each branch adds its text
 * watcher when the field gains focus and removes it when focus leaves. It then validates the field
 * and records whether the result is ValidationResult.Invalid. The untyped fields are cast inside
 * each branch, so the constructor arguments must match the types that the chosen branch expects.
 */
package app.checkout2;

import android.view.View;

import app.util2.GroupingTextWatcher;
import app.util2.ValidationResult;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ui.binding.CardBinding;

public final class CardNumberFocusListener implements View.OnFocusChangeListener {
    // 0: card number field of a card item, otherwise: email field of the receiver form
    public final int type;
    public final Object owner;
    public final Object watcher;
    public final Object target;
    public final Object item;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (type) {
            case 0: {
                CardBinding binding = (CardBinding) this.owner;
                GroupingTextWatcher creditCardFormatTextWatcher = (GroupingTextWatcher) this.watcher;
                CardPaymentHolder holder = (CardPaymentHolder) this.target;
                CardDataRecyclerItem cardItem = (CardDataRecyclerItem) this.item;
                // All four captured values must be non-null, or checkNotNullParameter throws
                // before the watcher is touched.
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(creditCardFormatTextWatcher, "$creditCardFormatTextWatcher");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(cardItem, "$item");
                TextInputEditText textInputEditText = (TextInputEditText) binding.inputs.etCardNumber;
                if (hasFocus) {
                    // The grouping watcher is attached only while the field is focused, so text
                    // set while unfocused does not pass through it.
                    textInputEditText.addTextChangedListener(creditCardFormatTextWatcher);
                } else {
                    textInputEditText.removeTextChangedListener(creditCardFormatTextWatcher);
                    // The Invalid check is stored in holder.isCollapsed, and any other validation
                    // result stores false.
                    holder.isCollapsed = holder.validateCardNumber(cardItem) instanceof ValidationResult.Invalid;
                }
                return;
            }
            default: {
                ContactFormHolder formHolder = (ContactFormHolder) this.owner;
                TextChangeWatcher emailTextWatcher = (TextChangeWatcher) this.watcher;
                Ref.BooleanRef emailHasError = (Ref.BooleanRef) this.target;
                ReceiverItem receiverItem = (ReceiverItem) this.item;
                int i = ContactFormHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(formHolder, "this$0");
                Intrinsics.checkNotNullParameter(emailTextWatcher, "$emailTextWatcher");
                Intrinsics.checkNotNullParameter(emailHasError, "$emailHasError");
                Intrinsics.checkNotNullParameter(receiverItem, "$item");
                if (hasFocus) {
                    formHolder.emailInput.addTextChangedListener(emailTextWatcher);
                } else {
                    formHolder.emailInput.removeTextChangedListener(emailTextWatcher);
                    // emailHasError is the BooleanRef that the adapter shares with the email text
                    // watcher, so that watcher reads this verdict on its next run.
                    emailHasError.element = formHolder.validateEmail(receiverItem) instanceof ValidationResult.Invalid;
                    // The save callback runs on every focus loss of the email field, after the
                    // flag has been written.
                    receiverItem.onSaveDataCallback.invoke();
                }
                return;
            }
        }
    }

    public CardNumberFocusListener(Object owner, Object watcher, Object target, Object item, int type) {
        this.type = type;
        this.owner = owner;
        this.watcher = watcher;
        this.target = target;
        this.item = item;
    }
}
