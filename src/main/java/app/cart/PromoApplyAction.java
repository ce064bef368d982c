/*
 * Callback that applies a promo code. It writes the String to the view model's promo code holder
 * and then notifies promo.changes.
 */
package app.cart;

import app.promo.PromoState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PromoApplyAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public PromoApplyAction(CartFragment $receiver) {
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        // A null code is rejected before any promo state is touched.
        Intrinsics.checkNotNullParameter(it, "it");
        CartViewModel viewModel = this.owner.getViewModel();
        PromoState promo = viewModel.promo;
        promo.code.setValue(it);
        // The notification follows the write, so listeners reading promo.code see the new value.
        promo.changes.notifyChanged();
        return Unit.INSTANCE;
    }
}
