/*
 * Bundles delivery info with two callbacks. delivery is non-final, and DeliveryHolder.bindDelivery
 * mutates its object in place. The selection callback is cast from a wildcard type to an exact
 * one.
 */
package app.checkout2;

import app.cart.UiDeliveryInfo;
import app.decoration.DiffItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeliveryItem implements DiffItem {
	public UiDeliveryInfo delivery;
	public final Function1<UiDeliveryInfo, Unit> onDeliverySelected;
	public final Function0<Unit> onDeliveryDone;
	
	public DeliveryItem(
			UiDeliveryInfo delivery,
			Function1<? super UiDeliveryInfo, Unit> onDeliverySelected,
			Function0<Unit> onDeliveryDone
	) {
		this.delivery = delivery;
		this.onDeliverySelected = (Function1<UiDeliveryInfo, Unit>) onDeliverySelected;
		this.onDeliveryDone = onDeliveryDone;
	}
}
