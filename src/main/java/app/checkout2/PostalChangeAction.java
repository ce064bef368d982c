/*
 * Runs on each postal text change. It rebinds the form from the item, then re-validates the postal
 * code only while isPostalVisible is set. PostalFocusListener sets that flag when the last blur
 * validation failed.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostalChangeAction extends Lambda<Unit> implements Function1<String, Unit> {

    public final AddressFormHolder $owner;

    public final AddressItem $item;

    public PostalChangeAction(AddressFormHolder addressFormHolder, AddressItem addressItem) {
        super(1);
        this.$owner = addressFormHolder;
        this.$item = addressItem;
    }

    @Override // y8.Function1
    public final Unit invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        this.$owner.bindForm(this.$item);
        if (this.$owner.isPostalVisible) {
            this.$owner.validatePostal(this.$item);
        }
        return Unit.INSTANCE;
    }
}
