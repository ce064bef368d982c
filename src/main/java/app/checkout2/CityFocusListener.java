/*
 * Attaches the city text watcher while the city field has focus and removes it on blur. On blur it
 * validates the city and sets the holder's isCityVisible to true only for an error result.
 * CityChangeAction uses that flag to keep re-validating as the user types. Finally it fires the
 * item's change callback.
 */
package app.checkout2;

import android.view.View;

import app.util2.ValidationResult;
import kotlin.jvm.internal.Intrinsics;

public final class CityFocusListener implements View.OnFocusChangeListener {

    public final AddressFormHolder owner;

    public final TextChangeWatcher cityWatcher;

    public final AddressItem item;

    public CityFocusListener(AddressFormHolder addressFormHolder, TextChangeWatcher textChangeWatcher, AddressItem addressItem) {
        this.owner = addressFormHolder;
        this.cityWatcher = textChangeWatcher;
        this.item = addressItem;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        AddressFormHolder owner = this.owner;
        TextChangeWatcher cityWatcher = this.cityWatcher;
        AddressItem item = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(cityWatcher, "$cityTextWatcher");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (hasFocus) {
            owner.cityInput.addTextChangedListener(cityWatcher);
        } else {
            owner.cityInput.removeTextChangedListener(cityWatcher);
            // A passing validation clears the flag, which stops live re-validation until the next
            // failed blur.
            owner.isCityVisible = owner.validateCity(item) instanceof ValidationResult.Error;
            item.onChanged.invoke();
        }
    }
}
