/*
 * Focus listener for the surname field. While focused it attaches the text watcher so typing is
 * tracked. When focus leaves, it detaches the watcher, validates the surname strictly, stores the
 * result, updates the shared error flag and saves the receiver data.
 */
package app.checkout2;

import android.view.View;

import app.util.AppUtilsKt;
import app.util2.ValidationResult;

public final class SurnameFocusListener implements View.OnFocusChangeListener {
    public final ContactFormHolder holder;
    public final TextChangeWatcher surnameTextWatcher;
    public final kotlin.jvm.internal.Ref.BooleanRef lastNameHasError;
    public final ReceiverItem receiverItem;

    public SurnameFocusListener(ContactFormHolder holder, TextChangeWatcher surnameTextWatcher, kotlin.jvm.internal.Ref.BooleanRef lastNameHasError, ReceiverItem receiverItem) {
        this.holder = holder;
        this.surnameTextWatcher = surnameTextWatcher;
        this.lastNameHasError = lastNameHasError;
        this.receiverItem = receiverItem;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Each check throws if a captured value is null, before focus is handled.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surnameTextWatcher, "$surnameTextWatcher");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lastNameHasError, "$lastNameHasError");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiverItem, "");
        if (hasFocus) {
            holder.surnameInput.addTextChangedListener(surnameTextWatcher);
        } else {
            // Detaching first stops the watcher firing for this field once focus has left; the
            // strict result then replaces the last-name validation.
            holder.surnameInput.removeTextChangedListener(surnameTextWatcher);
            final ValidationResult lastName = AppUtilsKt.validateLayoutStrict(holder.surnameLayout, receiverItem.getCountry());
            receiverItem.getReceiverData().setLastName(lastName);
            // Sets the flag NameChangeCallback reads, so later name edits re-validate the email
            // only after a failed surname check.
            lastNameHasError.element = lastName instanceof ValidationResult.Invalid;
            // Runs after the result is stored, so the save sees the new last-name validation.
            receiverItem.getOnSaveDataCallback().invoke();
        }
    }
}
