/*
 * Handles a remove click on a cart row. The Unit argument must be non-null or the Intrinsics check
 * throws, and the product's id and size option are passed to the owner's onRemove callback.
 */
package app.checkout2;

import app.cart.UICartItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveProductAction extends Lambda implements Function1 {
	public final CartProductItem owner;
	public final UICartItem product;
	
	@Override
	public final Object invoke(Object obj) {
		Unit it = (Unit) obj;
		Intrinsics.checkNotNullParameter(it, "it");
		
		owner.onRemove.invoke(product.id, product.sizeOptionId);
		
		return Unit.INSTANCE;
	}
	
	public RemoveProductAction(CartProductItem owner, UICartItem product) {
		super(1);
		this.owner = owner;
		this.product = product;
	}
}
