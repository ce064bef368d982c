/*
 * One-argument callback that takes a cart item id and calls remove on the fragment view model's
 * cartItems. A non-String argument fails the cast with ClassCastException.
 */
package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CartItemRemoveAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public CartItemRemoveAction(CartFragment $receiver) {
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        String id = (String) o;
        Intrinsics.checkNotNullParameter(id, "id");
        this.owner.getViewModel().cartItems.remove(id);
        return Unit.INSTANCE;
    }
}
