/*
 * Focus listener for the receiver form's first-name field. It attaches the name text watcher while
 * the field is focused. On focus loss it detaches the watcher and validates the name layout
 * strictly for the item's country. It then writes the result into the item's validation, updates
 * the shared error flag and asks the item to save.
 */
package app.checkout2;

import android.view.View;

import app.cart.UiReceiverValidation;
import app.util.AppUtilsKt;
import app.util2.ValidationResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Objects;

public final class NameFocusListener implements View.OnFocusChangeListener {
    public final ContactFormHolder holder;
    public final TextChangeWatcher nameWatcher;
    public final Ref.BooleanRef nameHasError;
    public final ReceiverItem item;

    public NameFocusListener(ContactFormHolder holder, TextChangeWatcher nameTextWatcher, Ref.BooleanRef nameHasError, ReceiverItem item) {
        this.holder = holder;
        this.nameWatcher = nameTextWatcher;
        this.nameHasError = nameHasError;
        this.item = item;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ContactFormHolder formHolder = this.holder;
        TextChangeWatcher nameTextWatcher = this.nameWatcher;
        Ref.BooleanRef nameHasError = this.nameHasError;
        ReceiverItem item = this.item;
        // A null holder, watcher, flag or item throws here, before any listener change.
        Intrinsics.checkNotNullParameter(formHolder, "this$0");
        Intrinsics.checkNotNullParameter(nameTextWatcher, "$nameTextWatcher");
        Intrinsics.checkNotNullParameter(nameHasError, "$nameHasError");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (hasFocus) {
            formHolder.nameInput.addTextChangedListener(nameTextWatcher);
        } else {
            formHolder.nameInput.removeTextChangedListener(nameTextWatcher);
            // The phone, email and ITN listeners call holder validate methods. This one validates
            // the layout directly and stores the result in receiverData.firstName itself.
            ValidationResult validationResult = AppUtilsKt.validateLayoutStrict(formHolder.nameLayout, item.country);
            UiReceiverValidation receiverData = item.receiverData;
            // Throws NullPointerException when the item was built with null receiverData, which
            // the ReceiverItem constructor does not check.
            Objects.requireNonNull(receiverData);
            receiverData.firstName = validationResult;
            nameHasError.element = validationResult instanceof ValidationResult.Invalid;
            // The save callback runs after firstName and the flag are updated, so it follows the
            // new result.
            item.onSaveDataCallback.invoke();
        }
    }
}
