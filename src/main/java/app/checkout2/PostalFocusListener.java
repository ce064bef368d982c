/*
 * Attaches the postal watcher while the postal field has focus and removes it on blur. On blur it
 * validates the postal code and sets isPostalVisible to true only for an error result.
 * PostalChangeAction uses that flag to re-validate as the user types. Finally it fires the item's
 * change callback.
 */
package app.checkout2;

import android.view.View;

import app.util2.ValidationResult;
import kotlin.jvm.internal.Intrinsics;

public final class PostalFocusListener implements View.OnFocusChangeListener {

    public final AddressFormHolder owner;

    public final TextChangeWatcher postalWatcher;

    public final AddressItem item;

    public PostalFocusListener(AddressFormHolder addressFormHolder, TextChangeWatcher textChangeWatcher, AddressItem addressItem) {
        this.owner = addressFormHolder;
        this.postalWatcher = textChangeWatcher;
        this.item = addressItem;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        AddressFormHolder owner = this.owner;
        TextChangeWatcher postalWatcher = this.postalWatcher;
        AddressItem item = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(postalWatcher, "$postalTextWatcher");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (hasFocus) {
            owner.postalInput.addTextChangedListener(postalWatcher);
        } else {
            // Removing the watcher on blur means later text changes made while the field is
            // unfocused do not reach it.
            owner.postalInput.removeTextChangedListener(postalWatcher);
            owner.isPostalVisible = owner.validatePostal(item) instanceof ValidationResult.Error;
            item.onChanged.invoke();
        }
    }
}
