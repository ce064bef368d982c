package app.cart;

import n8.Unit;
import y8.Function1;
import z8.Intrinsics;
import z8.Lambda;

public final class CheckoutDataUpdateAction extends Lambda implements Function1 {
    public final CartFragment owner;

    public CheckoutDataUpdateAction(CartFragment $receiver) {
        super(1);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke(Object o) {
        CartOrderState checkoutData = (CartOrderState) o;
        Intrinsics.d(checkoutData, "checkoutData");
        CartViewModel viewModel = this.owner.getViewModel();
        // Saving receiver data goes through UpdateUserDataCoroutine on the IO dispatcher. Placing
        // the order is a separate action.
        u0.a_2.h(c.c_2.l(viewModel), viewModel.dispatchers.ioDispatcher(), 0, new UpdateUserDataCoroutine(viewModel, checkoutData, null), 2);
        return Unit.INSTANCE;
    }
}
