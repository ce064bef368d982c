package app.cart;

import n8.Unit;
import y8.Function0;
import z8.Lambda;

public final class RefreshCartAction extends Lambda implements Function0 {
    public final CartFragment owner;

    public RefreshCartAction(CartFragment $receiver) {
        super(0);
        this.owner = $receiver;
    }

    @Override
    public final Object invoke() {
        CartViewModel viewModel = this.owner.getViewModel();
        // RefreshCartCoroutine gets the view model's default dispatcher, not the IO dispatcher the
        // item actions use.
        u0.a_2.h(c.c_2.l(viewModel), viewModel.dispatchers.defaultDispatcher(), 0, new RefreshCartCoroutine(viewModel, null), 2);
        return Unit.INSTANCE;
    }
}
