/*
 * Runs when a delivery company is confirmed. The holder rebinds first, so the item's
 * UiDeliveryInfo records the selector's choice, and then the selection callback receives that
 * updated info. The company passed in is not read.
 */
package app.checkout2;

import app.cart.UiDeliveryCompany;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeliveryConfirmAction extends Lambda implements Function1 {
	public final DeliveryHolder holder;
	public final DeliveryItem item;
	
	@Override
	public final Object invoke(Object obj) {
		UiDeliveryCompany it = (UiDeliveryCompany) obj;
		
		holder.bindDelivery(item);
		item.onDeliverySelected.invoke(item.delivery);
		
		return Unit.INSTANCE;
	}
	
	public DeliveryConfirmAction(DeliveryHolder holder, DeliveryItem item) {
		super(1);
		this.holder = holder;
		this.item = item;
	}
}
