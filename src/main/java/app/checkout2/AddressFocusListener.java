/*
 * Keeps the address field's text watcher attached only while the field has focus, and validates
 * the field when focus leaves. On blur it stores the validation result in the item, records on the
 * holder whether that result was an error, then fires the item's change callback. ItemSelectAction
 * reads that flag to decide whether later edits re-validate the address as the user types.
 */
package app.checkout2;

import android.view.View;

import app.cart.UIAddressValidation;
import app.util.AppUtilsKt;
import app.util2.ValidationResult;
import kotlin.jvm.internal.Intrinsics;

public final class AddressFocusListener implements View.OnFocusChangeListener {

    public final AddressFormHolder owner;

    public final TextChangeWatcher addressWatcher;

    public final AddressItem item;

    public AddressFocusListener(AddressFormHolder addressFormHolder, TextChangeWatcher textChangeWatcher, AddressItem addressItem) {
        this.owner = addressFormHolder;
        this.addressWatcher = textChangeWatcher;
        this.item = addressItem;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        AddressFormHolder owner = this.owner;
        TextChangeWatcher addressWatcher = this.addressWatcher;
        AddressItem item = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(addressWatcher, "$addressTextWatcher");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (hasFocus) {
            owner.addressInput.addTextChangedListener(addressWatcher);
        } else {
            // The watcher is detached before validating, so text set on the field while it is
            // unfocused does not reach the watcher.
            owner.addressInput.removeTextChangedListener(addressWatcher);
            ValidationResult result = AppUtilsKt.validateLayout(owner.addressLayout, item.country);
            UIAddressValidation validation = item.validation;
            validation.address = result;
            owner.isRegionVisible = result instanceof ValidationResult.Error;
            item.onChanged.invoke();
        }
    }
}
