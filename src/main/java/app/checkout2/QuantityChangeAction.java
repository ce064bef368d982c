/*
 * Forwards a new quantity from a cart row. The count arrives as any Number, is narrowed to int,
 * and goes to onQuantityUpdated together with the product's id and size option.
 */
package app.checkout2;

import app.cart.UICartItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuantityChangeAction extends Lambda implements Function1 {
	public final CartProductItem owner;
	public final UICartItem product;
	
	@Override
	public final Object invoke(Object obj) {
		int count = ((Number) obj).intValue();
		
		owner.onQuantityUpdated.invoke(product.id, product.sizeOptionId, count);
		
		return Unit.INSTANCE;
	}
	
	public QuantityChangeAction(CartProductItem owner, UICartItem product) {
		super(1);
		this.owner = owner;
		this.product = product;
	}
}
