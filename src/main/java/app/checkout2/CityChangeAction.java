/*
 * Runs on each city text change. It rebinds the form from the item, then re-validates the city
 * only if the holder's isCityVisible flag is set. CityFocusListener sets that flag when the last
 * blur validation failed.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CityChangeAction extends Lambda<Unit> implements Function1<String, Unit> {

    public final AddressFormHolder $owner;

    public final AddressItem $item;

    public CityChangeAction(AddressFormHolder addressFormHolder, AddressItem addressItem) {
        super(1);
        this.$owner = addressFormHolder;
        this.$item = addressItem;
    }

    @Override // y8.Function1
    public final Unit invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        this.$owner.bindForm(this.$item);
        if (this.$owner.isCityVisible) {
            this.$owner.validateCity(this.$item);
        }
        return Unit.INSTANCE;
    }
}
