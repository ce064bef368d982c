/*
 * Attaches the country watcher to the region input while it has focus and removes it on blur. On
 * blur it runs validateCountry and sets isCountryVisible to true only when the result is an error.
 * It then fires the item's change callback so the surrounding list can refresh.
 */
package app.checkout2;

import android.view.View;

import app.util2.ValidationResult;
import kotlin.jvm.internal.Intrinsics;

public final class CountryFocusListener implements View.OnFocusChangeListener {

    public final AddressFormHolder owner;

    public final TextChangeWatcher countryWatcher;

    public final AddressItem item;

    public CountryFocusListener(AddressFormHolder addressFormHolder, TextChangeWatcher textChangeWatcher, AddressItem addressItem) {
        this.owner = addressFormHolder;
        this.countryWatcher = textChangeWatcher;
        this.item = addressItem;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        AddressFormHolder owner = this.owner;
        TextChangeWatcher countryWatcher = this.countryWatcher;
        AddressItem item = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(countryWatcher, "$countryTextWatcher");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (hasFocus) {
            owner.regionInput.addTextChangedListener(countryWatcher);
        } else {
            owner.regionInput.removeTextChangedListener(countryWatcher);
            // The flag is overwritten on every blur, so a later valid entry resets it to false.
            owner.isCountryVisible = owner.validateCountry(item) instanceof ValidationResult.Error;
            item.onChanged.invoke();
        }
    }
}
