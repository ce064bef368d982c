package app.checkout2;

import android.view.View;

import app.util.AppUtilsKt;
import app.util2.ValidationResult;

public final class SurnameFocusListener implements View.OnFocusChangeListener {
    public final ContactFormHolder holder;
    public final TextChangeWatcher surnameTextWatcher;
    public final z8.v lastNameHasError;
    public final ReceiverItem receiverItem;

    public SurnameFocusListener(ContactFormHolder holder, TextChangeWatcher surnameTextWatcher, z8.v lastNameHasError, ReceiverItem receiverItem) {
        this.holder = holder;
        this.surnameTextWatcher = surnameTextWatcher;
        this.lastNameHasError = lastNameHasError;
        this.receiverItem = receiverItem;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        z8.j_2.d(holder, "");
        z8.j_2.d(surnameTextWatcher, "$surnameTextWatcher");
        z8.j_2.d(lastNameHasError, "$lastNameHasError");
        z8.j_2.d(receiverItem, "");
        if (hasFocus) {
            holder.surnameInput.addTextChangedListener(surnameTextWatcher);
        } else {
            holder.surnameInput.removeTextChangedListener(surnameTextWatcher);
            final ValidationResult lastName = AppUtilsKt.validateLayoutStrict(holder.surnameLayout, receiverItem.getCountry());
            receiverItem.getReceiverData().setLastName(lastName);
            lastNameHasError.e = lastName instanceof ValidationResult.Invalid;
            receiverItem.getOnSaveDataCallback().n();
        }
    }
}
