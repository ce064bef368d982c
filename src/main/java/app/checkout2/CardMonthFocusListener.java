/*
 * Focus listener shared by two fields and chosen by type: type 0 serves the expiration-month input
 * of a card cell, and any other value serves the phone input of the receiver form. In both
 * branches the text watcher is attached only while the field has focus, so its handling runs
 * during typing and stops once focus leaves. On focus loss the field is validated and whether the
 * result is Invalid is stored as a boolean. The four Object fields are cast inside each branch, so
 * the constructor arguments must match the chosen type or the casts throw ClassCastException.
 */
package app.checkout2;

import android.view.View;

import app.util2.MaskTextWatcher;
import app.util2.ValidationResult;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ui.binding.CardBinding;

public final class CardMonthFocusListener implements View.OnFocusChangeListener {
    // 0: expiration month field of a card item, otherwise: phone field of the receiver form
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
                MaskTextWatcher monthTextWatcher = (MaskTextWatcher) this.watcher;
                CardPaymentHolder holder = (CardPaymentHolder) this.target;
                CardDataRecyclerItem cardItem = (CardDataRecyclerItem) this.item;
                // A null binding, watcher, holder or item throws here, before any listener is
                // added or removed.
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(monthTextWatcher, "$monthTextWatcher");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(cardItem, "$item");
                TextInputEditText textInputEditText = (TextInputEditText) binding.inputs.etExpirationMonth;
                if (hasFocus) {
                    textInputEditText.addTextChangedListener(monthTextWatcher);
                } else {
                    // Removing the watcher on focus loss pairs with the add on focus gain, so a
                    // focus cycle does not leave the watcher registered twice.
                    textInputEditText.removeTextChangedListener(monthTextWatcher);
                    // holder.isValid becomes true only when validateExpiry returns
                    // ValidationResult.Invalid, and false for any other result.
                    holder.isValid = holder.validateExpiry(cardItem) instanceof ValidationResult.Invalid;
                }
                return;
            }
            default: {
                ContactFormHolder formHolder = (ContactFormHolder) this.owner;
                TextChangeWatcher phoneTextWatcher = (TextChangeWatcher) this.watcher;
                Ref.BooleanRef phoneHasError = (Ref.BooleanRef) this.target;
                ReceiverItem receiverItem = (ReceiverItem) this.item;
                int i = ContactFormHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(formHolder, "this$0");
                Intrinsics.checkNotNullParameter(phoneTextWatcher, "$phoneTextWatcher");
                Intrinsics.checkNotNullParameter(phoneHasError, "$phoneHasError");
                Intrinsics.checkNotNullParameter(receiverItem, "$item");
                if (hasFocus) {
                    formHolder.phoneInput.addTextChangedListener(phoneTextWatcher);
                } else {
                    formHolder.phoneInput.removeTextChangedListener(phoneTextWatcher);
                    // phoneHasError is the same BooleanRef that the adapter's bind passed to the
                    // phone text watcher, so the watcher's next run sees this verdict.
                    phoneHasError.element = formHolder.validatePhone(receiverItem) instanceof ValidationResult.Invalid;
                    // The save callback runs on every focus loss, whether validation passed or
                    // failed, and always after the flag is updated.
                    receiverItem.onSaveDataCallback.invoke();
                }
                return;
            }
        }
    }

    public CardMonthFocusListener(Object owner, Object watcher, Object target, Object item, int type) {
        this.type = type;
        this.owner = owner;
        this.watcher = watcher;
        this.target = target;
        this.item = item;
    }
}
