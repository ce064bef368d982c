/*
 * Wraps a non-null UiCartLimit as the list item for the cart-limitation cell, whose title and
 * description the adapter displays.
 */
package app.checkout2;

import app.cart.UiCartLimit;
import app.decoration.DiffItem;
import kotlin.jvm.internal.Intrinsics;

public final class CartLimitationItem implements DiffItem {
    public final UiCartLimit limitation;

    public CartLimitationItem(UiCartLimit limitation) {
        Intrinsics.checkNotNullParameter(limitation, "limitation");
        this.limitation = limitation;
    }
}
