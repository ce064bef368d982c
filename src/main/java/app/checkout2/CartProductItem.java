/*
 * Carries one cart product and its selection flag, together with the callbacks its row uses to
 * report quantity changes, removal and favoriting. The action classes forward a product's id and
 * size option to these callbacks.
 */
package app.checkout2;

import app.cart.UICartItem;
import app.decoration.DiffItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CartProductItem implements DiffItem {
	public final UICartItem product;
	public final boolean isSelected;
	public final Function1<Integer,Unit> onQuantityChanged;
	public final Function3<Integer,Integer,Integer,Unit> onQuantityUpdated;
	public final Function2<Integer,Integer,Unit> onRemove;
	public final Function2<Integer,Integer,Unit> onFavorite;
	
	public CartProductItem(UICartItem product,
						   boolean isSelected,
						   Function1<? super Integer, Unit> onQuantityChanged,
						   Function3<? super Integer, ? super Integer, ? super Integer, Unit> onQuantityUpdated,
						   Function2<? super Integer, ? super Integer, Unit> onRemove,
						   Function2<? super Integer, ? super Integer, Unit> onFavorite) {
		// Only the product is null-checked; the callbacks are stored unchecked. The wildcard-typed
		// lambdas are cast to exact Integer types, an unchecked cast that Java generics allow.
		Intrinsics.checkNotNullParameter(product, "product");
		this.product = product;
		this.isSelected = isSelected;
		this.onQuantityChanged = (Function1<Integer,Unit>) onQuantityChanged;
		this.onQuantityUpdated = (Function3<Integer,Integer,Integer,Unit>) onQuantityUpdated;
		this.onRemove = (Function2<Integer,Integer,Unit>) onRemove;
		this.onFavorite = (Function2<Integer,Integer,Unit>) onFavorite;
	}
	
}
