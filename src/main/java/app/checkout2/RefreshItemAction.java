/*
 * Takes a Boolean and ignores its value; the unboxing call throws on null. It then rebinds the
 * form from the item whatever the value was.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshItemAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final AddressFormHolder $owner;
    public final AddressItem $item;

    public RefreshItemAction(AddressFormHolder addressFormHolder, AddressItem addressItem) {
        super(1);
        this.$owner = addressFormHolder;
        this.$item = addressItem;
    }

    @Override // y8.Function1
    public final Unit invoke(Boolean bool) {
        bool.booleanValue();
        this.$owner.bindForm(this.$item);
        return Unit.INSTANCE;
    }
}
