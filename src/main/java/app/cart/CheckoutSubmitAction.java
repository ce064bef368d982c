package app.cart;

import n8.Unit;
import y8.Function1;
import z8.Intrinsics;
import z8.Lambda;

public final class CheckoutSubmitAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public CheckoutSubmitAction(CartFragment $receiver) {
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        CartOrderState checkoutData = (CartOrderState) o;
        Intrinsics.d(checkoutData, "checkoutData");
        CartViewModel viewModel = this.owner.getViewModel();
        // MakeOrderCoroutine gets a null dispatcher argument, unlike CheckoutDataUpdateAction,
        // which passes the IO dispatcher.
        u0.a_2.h(c.c_2.l(viewModel), null, 0, new MakeOrderCoroutine(viewModel, checkoutData, null), 3);
        return Unit.INSTANCE;
    }
}
