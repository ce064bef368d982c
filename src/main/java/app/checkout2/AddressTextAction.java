/*
 * Handles a text change in the address form. It refreshes the holder's regionText from the region
 * input, then rebinds the form so the model and titles follow. It revalidates the region only
 * while the postal field is flagged visible.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressTextAction extends Lambda implements Function1 {
	public final AddressFormHolder owner;
	public final AddressItem addressItem;
	
	@Override
	public final Object invoke(Object obj) {
		String it = (String) obj;
		Intrinsics.checkNotNullParameter(it, "it");
		
		owner.regionText = String.valueOf(owner.regionInput.getText());
		owner.bindForm(addressItem);
		
		if (owner.isPostalVisible) {
			owner.validateRegion(addressItem);
		}
		
		return Unit.INSTANCE;
	}
	
	public AddressTextAction(AddressFormHolder owner, AddressItem addressItem) {
		super(1);
		this.owner = owner;
		this.addressItem = addressItem;
	}
}
