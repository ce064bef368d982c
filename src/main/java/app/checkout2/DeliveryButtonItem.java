/*
 * Holds the delivery address shown by one delivery button cell and the callback for its button.
 * deliveryData is mutable and not null-checked, yet DeliveryButtonAdapter.bind dereferences it, so
 * it must be set before binding.
 */
package app.checkout2;

import app.cart.UiDeliveryAddress;
import app.decoration.DiffItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryButtonItem implements DiffItem {
    public UiDeliveryAddress deliveryData;
    public final Function1<String, Unit> onDeliveryButtonClick;

    public DeliveryButtonItem(UiDeliveryAddress uiDeliveryAddress, Function1<? super String, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "onDeliveryButtonClick");
        this.deliveryData = uiDeliveryAddress;
        this.onDeliveryButtonClick = (Function1<String, Unit>) function1;
    }
}
