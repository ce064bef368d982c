/*
 * Holds the data for one address-form row: the entered address, its validation result, the
 * selected country and the callback that saves form data. The country and the callback are
 * null-checked at construction, while address and validation may be null.
 */
package app.checkout2;

import app.cart.UIAddress;
import app.cart.UIAddressValidation;
import app.checkout.Country;
import app.decoration.DiffItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AddressItem implements DiffItem {
    public final UIAddress address;
    public final UIAddressValidation validation;
    public final Country country;
    public final Function0<Unit> onSaveData;
    /** The same save callback, under the name the form listeners call it by. */
    public final Function0<Unit> onChanged;

    /**
     * The one callback is stored in both onSaveData and onChanged, so saving and reacting to a
     * change run the same function.
     */
    public AddressItem(UIAddress address, UIAddressValidation validation, Country country, Function0<Unit> onSaveDataCallback) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(onSaveDataCallback, "onSaveDataCallback");
        this.address = address;
        this.validation = validation;
        this.country = country;
        this.onSaveData = onSaveDataCallback;
        this.onChanged = onSaveDataCallback;
    }
}
