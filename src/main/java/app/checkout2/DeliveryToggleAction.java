/*
 * Runs when the delivery section is collapsed or expanded. The boolean is ignored and the holder
 * simply rebinds, so the item's collapse flag and titles follow the view.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeliveryToggleAction extends Lambda implements Function1 {
	public final DeliveryHolder holder;
	public final DeliveryItem item;
	
	@Override
	public final Object invoke(Object obj) {
		boolean it = (Boolean) obj;
		
		holder.bindDelivery(item);
		
		return Unit.INSTANCE;
	}
	
	public DeliveryToggleAction(DeliveryHolder holder, DeliveryItem item) {
		super(1);
		this.holder = holder;
		this.item = item;
	}
}
