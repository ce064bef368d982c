/*
 * Handles a string update; the string itself is only null-checked. It rebinds the form from the
 * item. When the holder's isRegionVisible flag is set, it also re-validates the address layout
 * against the item's country and stores the result in the item's validation.
 */
package app.checkout2;

import app.cart.UIAddressValidation;
import app.util.AppUtilsKt;
import app.util2.ValidationResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectAction extends Lambda<Unit> implements Function1<String, Unit> {

    public final AddressFormHolder $owner;

    public final AddressItem $item;

    public ItemSelectAction(AddressFormHolder addressFormHolder, AddressItem addressItem) {
        super(1);
        this.$owner = addressFormHolder;
        this.$item = addressItem;
    }

    @Override // y8.Function1
    public final Unit invoke(String str) {
        AddressItem addressItem;
        Intrinsics.checkNotNullParameter(str, "it");
        this.$owner.bindForm(this.$item);
        AddressFormHolder addressFormHolder = this.$owner;
        // AddressFocusListener sets this flag after a failed blur validation. This path updates
        // the stored result but does not change the flag or fire the change callback.
        if (addressFormHolder.isRegionVisible) {
            addressItem = this.$item;
            ValidationResult result = AppUtilsKt.validateLayout(addressFormHolder.addressLayout, addressItem.country);
            UIAddressValidation validation = addressItem.validation;
            validation.address = result;
        }
        return Unit.INSTANCE;
    }
}
